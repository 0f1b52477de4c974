/*
 * Posts an order id and an optional receipt to the order check path and splits the answer: code 0
 * hands on the data object, and any other code, including -1 for no connection, hands on the code
 * and message.
 */
package com.galvolin.network;

import org.json.JSONObject;

/**
 * Asks for an order's state; status 100 or more means paid. The receipt, when given, is the
 * store's proof of purchase.
 */
public abstract class CheckOrderRequest extends BaseRequest {

	public CheckOrderRequest(String orderId, String receipt) {
		super("/order/check");
		put("order_id", orderId);
		put("receipt", receipt);
	}

	@Override
	protected void onResponse(int code, String msg, JSONObject data) {
		if (code == 0) {
			onCheckSuccess(data);
		} else {
			onCheckFailed(code, msg);
		}
	}

	protected abstract void onCheckSuccess(JSONObject result);

	protected abstract void onCheckFailed(int errorCode, String errorMsg);
}
