/*
 * Immutable: all three fields are final and set once in the constructor; AccountEventHandler
 * compares users only by userId.
 */
package com.galvolin.entity;

import com.galvolin.utils.NotProguard;

/**
 * A logged-in platform user; the token is the session the server gave.
 */
public class User implements NotProguard {

	private final String userId;
	private final String displayName;
	private final String token;

	public User(String userId, String displayName, String token) {
		this.userId = userId;
		this.displayName = displayName;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getToken() {
		return token;
	}
}
