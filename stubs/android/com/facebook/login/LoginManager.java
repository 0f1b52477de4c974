/* Stand-in for Facebook Login's LoginManager (see AccessToken): logOut drops the current token. */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	/**
	 * Only the token is cleared; Facebook's logOut also clears the current profile.
	 */
	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
