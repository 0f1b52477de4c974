/*
 * Posts the app language, the user id and the order id to the page path, then hands on either the
 * HTML string or the error code and message.
 */
package com.galvolin.network;

import android.content.Context;

import com.galvolin.engine.controller.GalvolinController;

import org.json.JSONObject;

/**
 * Fetches the pay page (HTML) of a user's order.
 */
public abstract class PayPageRequest extends BaseRequest {

	public PayPageRequest(Context context, String userId, String orderId) {
		super("/order/page");
		put("lang", GalvolinController.getInstance().getAppLanguage());
		put("user_id", userId);
		put("order_id", orderId);
	}

	@Override
	protected void onResponse(int code, String msg, JSONObject data) {
		if (code == 0) {
			// A missing html field gives an empty string, not null.
			onPageLoaded(data.optString("html"));
		} else {
			onFailure(code, msg);
		}
	}

	protected abstract void onPageLoaded(String html);

	protected abstract void onFailure(int code, String errorMessage);
}
