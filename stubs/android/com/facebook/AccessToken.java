/*
 * Stand-in for Facebook Login (a sign-in service, not rebuilt): the current access token, set by
 * a successful login and cleared by LoginManager.logOut.
 */
package com.facebook;

public class AccessToken {

	private static AccessToken current;

	private final String token;
	private final String userId;

	public AccessToken(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	/**
	 * Kept only in memory here; Facebook's SDK also caches and broadcasts it.
	 */
	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}
}
