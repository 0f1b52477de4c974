/*
 * Handles orders paid through a web page by checking them with the server afterwards.
 * checkPurchase fetches the order, copies its fields into an Order marked with this class's web
 * payment type and saves it through OrderStorage. It then tracks FINISH_ORDER or CHECK_FAILED
 * depending on the returned status, and any parse error is tracked as CHECK_FAILED.
 */
package com.galvolin.engine.manager.impl;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.entity.Order;
import com.galvolin.entity.OrderStorage;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.TrackManager;
import com.galvolin.network.CheckOrderRequest;
import com.galvolin.utils.Debug;

import org.json.JSONObject;

/**
 * 网页充值
 */
public class WebPaymentManagerImpl extends AbstractPaymentManager {

	/**
	 * Stored as the payment type of every order checked here.
	 */
	private final int TYPE_WEB = 3;

	@Override
	protected void doPay(PaymentManager.PaymentRequest request) {

	}


	@Override
	protected void checkPurchase(final String orderId) {
		new CheckOrderRequest(orderId, null) {

			@Override
			protected void onCheckSuccess(JSONObject result) {
				try {
					Debug.i("WebPaymentManagerImpl", "onCheckOrderSuccess");
					Order order = new Order();
					order.setOrderId(orderId);
					order.setPayWay(result.optString("payment_type"));
					order.setPaymentType(TYPE_WEB);
					order.setPaySum(result.optDouble("paysum"));

					// Numeric fields arrive as strings and are parsed here. A missing or
					// non-numeric field makes the parse throw, which skips saving and tracks
					// CHECK_FAILED through the catch below.
					order.setCreatedAt(Integer.parseInt(result.optString("create_at")));
					order.setUpdatedAt(Integer.parseInt(result.optString("update_at")));
					order.setAmount(Float.parseFloat(result.optString("amount")));
					order.setProductId(result.optString("product_id"));
					order.setProductName(result.optString("product_name"));
					order.setProductDescription(result.optString("product_description"));
					order.setCurrency(result.optString("currency"));
					order.setCount(Integer.parseInt(result.optString("count")));
					// The order is saved before its status is read, so orders that have not yet
					// succeeded are stored too.
					OrderStorage.getInstance().saveOrder(order);
					int status = Integer.valueOf(result.optString("status"));
					// For example, status 100 or 150 tracks FINISH_ORDER, while 99 tracks
					// CHECK_FAILED.
					if (status >= 100) { // status>=100 SUCCESS
						order.setUpdatedAt(Integer.valueOf(result.optString("update_at")));
						GalvolinController
								.getInstance()
								.getTrackManager()
								.trackEvent(
										new TrackManager.EventBuilder("FINISH_ORDER").put("orderId",
												orderId));
					} else {
						GalvolinController
								.getInstance()
								.getTrackManager()
								.trackEvent(
										new TrackManager.EventBuilder("CHECK_FAILED").put("orderId",
												orderId));
					}
				} catch (Exception e) {
					Debug.w("WebPaymentManagerImpl", "checkPurchase throw exception");
					Debug.w(e);
					GalvolinController
							.getInstance()
							.getTrackManager()
							.trackEvent(
									new TrackManager.EventBuilder("CHECK_FAILED").put("orderId",
											orderId));
				}
			}

			@Override
			protected void onCheckFailed(int errorCode, String errorMsg) {
				// A failed server check is only logged: nothing is saved and nothing is tracked.
				Debug.w("WebPaymentManagerImpl", "checkPurchase : failed to checkPurchase "
						+ errorCode + " , " + errorMsg);
			}
		}.connect();
	}

	@Override
	public void notifyActivityPayResult(int resultCode, String orderId, String reason) {
	}

}
