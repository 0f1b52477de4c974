/*
 * Turns a PaymentRequest and a payment platform name into an order creation call, then reports
 * either the new order id or the error code.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.manager.PaymentManager;

import org.json.JSONObject;

/**
 * Creates an order for the logged-in session; code -16 means the server does not know the session.
 */
public abstract class CreateOrderRequest extends BaseRequest {

	public CreateOrderRequest(String platform, PaymentManager.PaymentRequest request) {
		super("/order/create");
		// The session is read when the request is built, not when it is sent.
		put("session_id", GalvolinController.getInstance().getUserSession().getSessionId());
		put("payment_type", platform);
		put("product_id", request.getProductId());
		put("product_name", request.getProductName());
		put("product_description", request.getProductDescription());
		// amount goes as text, so 4.99f gives "4.99", while count stays a JSON number.
		put("amount", String.valueOf(request.getAmount()));
		put("currency", request.getCurrency());
		put("count", request.getCount());
		put("server_id", request.getServerId());
		put("server_name", request.getServerName());
		put("game_user_id", request.getGameUserId());
		put("game_username", request.getGameUsername());
		put("game_user_level", request.getGameUserLevel());
		put("game_extra", request.getGameExtra());
	}

	@Override
	protected void onResponse(int code, String msg, JSONObject data) {
		if (code == 0) {
			// optString never yields null here, so a missing order_id still reaches
			// onCreateOrderSuccess as a string.
			onCreateOrderSuccess(data.optString("order_id"), data);
		} else {
			onCreateOrderFailed(code, msg);
		}
	}

	protected abstract void onCreateOrderSuccess(String orderId, JSONObject result);

	protected abstract void onCreateOrderFailed(int errorCode, String errorMsg);
}
