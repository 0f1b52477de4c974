/* Stand-in for Play services' connection result (see Auth): an error code and message. */
package com.google.android.gms.common;

public class ConnectionResult {

	private final int errorCode;
	private final String errorMessage;

	public ConnectionResult(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
