/*
 * Sorts a PaymentEvent by its code into one of the game subclass's callbacks, and each case calls
 * exactly one of them.
 */
package com.galvolin.event.handler;

import com.galvolin.event.Handle;
import com.galvolin.event.PaymentEvent;

/**
 * The game's answer to a payment request.
 */
public abstract class PaymentHandler implements EventHandler {

	@Handle(PaymentEvent.class)
	private void onPayment(PaymentEvent event) {
		// Any code other than the four named constants, an unknown one included, ends in
		// onPaymentFailed.
		switch (event.getCode()) {
			case PaymentEvent.SUCCESS:
				onPaymentSuccess(event);
				break;
			case PaymentEvent.CANCELLED:
				onUserCancel();
				break;
			case PaymentEvent.PROCESSING:
				onPaymentProcessing();
				break;
			case PaymentEvent.USER_TOKEN_UNAVAILABLE:
				onUserTokenUnavailable();
				break;
			default:
				onPaymentFailed();
				break;
		}
	}

	/**
	 * Only this callback receives the event itself; the others take nothing, so order details can
	 * be read only on success.
	 */
	protected abstract void onPaymentSuccess(PaymentEvent event);

	protected abstract void onPaymentFailed();

	protected abstract void onPaymentProcessing();

	protected abstract void onUserCancel();

	protected abstract void onUserTokenUnavailable();

	protected abstract void onServerError();
}
