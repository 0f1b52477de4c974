/*
 * requestPay first swaps in the game's handler and then calls the subclass's doPay. Subclasses
 * report outcomes through the notify methods, which dispatch PaymentEvents to that handler via the
 * event manager. checkOrder sends the order to the server and tracks the result as an event
 * without notifying the handler.
 */
package com.galvolin.engine.manager;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.handler.PaymentHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.TrackManager;
import com.galvolin.network.CheckOrderRequest;
import com.galvolin.utils.Debug;

import org.json.JSONObject;

/**
 * What every way of paying shares: the game's handler, the order check and the outcome events.
 */
public abstract class AbstractPaymentManager implements PaymentManager {

	private PaymentHandler handler;

	@Override
	public void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler) {
		// The previous request's handler is unregistered, so only the latest request's handler
		// receives payment events.
		this.handler = GalvolinController.getInstance().getEventManager().replaceEventHandler(this.handler, handler);
		doPay(request);
	}

	protected abstract void doPay(PaymentRequest request);

	/**
	 * Checks a finished order with the server and tracks the outcome.
	 */
	public void checkOrder(String orderId) {
		checkPurchase(orderId);
	}

	protected void checkPurchase(final String orderId) {
		new CheckOrderRequest(orderId, null) {
			@Override
			protected void onCheckSuccess(JSONObject result) {
				// A status of 100 or more counts as finished: 100 gives FINISH_ORDER, while 99, or
				// a missing status read as 0, gives CHECK_FAILED.
				track(result.optInt("status") >= 100 ? "FINISH_ORDER" : "CHECK_FAILED", orderId);
			}

			@Override
			protected void onCheckFailed(int errorCode, String errorMsg) {
				Debug.w("AbstractPaymentManager", "checkPurchase failed: " + errorCode + " " + errorMsg);
				// A failed request is tracked the same way as a status below 100.
				track("CHECK_FAILED", orderId);
			}
		}.connect();
	}

	private static void track(String event, String orderId) {
		GalvolinController.getInstance().getTrackManager()
				.trackEvent(new TrackManager.EventBuilder(event).put("orderId", orderId));
	}

	protected void notifyPaySuccess(String orderId, String reason) {
		notifyPayment(PaymentEvent.SUCCESS, orderId, reason);
	}

	protected void notifyPayFailed(String orderId, String reason) {
		notifyPayment(PaymentEvent.FAILED, orderId, reason);
	}

	protected void notifyPayProcessing(String orderId, String reason) {
		notifyPayment(PaymentEvent.PROCESSING, orderId, reason);
	}

	protected void notifyCancelPay(String orderId, String reason) {
		notifyPayment(PaymentEvent.CANCELLED, orderId, reason);
	}

	protected void notifyUserTokenUnavailable() {
		// Sent with a null order id and a null reason.
		notifyPayment(PaymentEvent.USER_TOKEN_UNAVAILABLE, null, null);
	}

	private void notifyPayment(int code, String orderId, String reason) {
		GalvolinController.getInstance().getEventManager().dispatchEvent(new PaymentEvent(code, orderId, reason));
	}
}
