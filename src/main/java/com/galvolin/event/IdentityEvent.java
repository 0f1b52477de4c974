/*
 * Immutable carrier, dispatched by the controller after the login event. The map is kept as passed
 * in, not copied, and isAutoCertify stays a string.
 */
package com.galvolin.event;

import java.util.Map;

/**
 * The identity result of a normal login: whether the account is certified automatically, and the
 * real-name data the server holds.
 */
public class IdentityEvent {

	private final String isAutoCertify;
	private final Map<String, String> realNameData;

	public IdentityEvent(String isAutoCertify, Map<String, String> realNameData) {
		this.isAutoCertify = isAutoCertify;
		this.realNameData = realNameData;
	}

	public String getIsAutoCertify() {
		return isAutoCertify;
	}

	public Map<String, String> getRealNameData() {
		return realNameData;
	}
}
