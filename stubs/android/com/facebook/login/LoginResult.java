/* Stand-in for Facebook Login's result (see AccessToken): the login's token is the current one. */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

	/**
	 * The token is dropped here, unlike Facebook's LoginResult, which offers getAccessToken.
	 */
	public LoginResult(AccessToken accessToken) {
	}
}
