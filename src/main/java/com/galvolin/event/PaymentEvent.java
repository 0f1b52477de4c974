/*
 * Immutable; code is one of the constants below, and AbstractPaymentManager sends
 * USER_TOKEN_UNAVAILABLE with a null order id and reason.
 */
package com.galvolin.event;

/**
 * The outcome of a payment, with the order it concerns.
 */
public class PaymentEvent {
	/**
	 * The codes are distinct, so a handler can switch on getCode.
	 */
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;
	public static final int CANCELLED = 2;
	public static final int PROCESSING = 4;
	public static final int USER_TOKEN_UNAVAILABLE = 16;

	private final int code;
	private final String orderId;
	private final String reason;

	public PaymentEvent(int code, String orderId, String reason) {
		this.code = code;
		this.orderId = orderId;
		this.reason = reason;
	}

	public int getCode() {
		return code;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getReason() {
		return reason;
	}
}
