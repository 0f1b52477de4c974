/* Stand-in for Play services' Status (see Auth): code 0 is success. */
package com.google.android.gms.common.api;

public class Status implements Result {

	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public boolean isSuccess() {
		// Unlike Play services, negative codes fail here.
		return statusCode == 0;
	}

	@Override
	public Status getStatus() {
		return this;
	}

	@Override
	public String toString() {
		return "Status{statusCode=" + (isSuccess() ? "SUCCESS" : "FAILED " + statusCode) + "}";
	}
}
