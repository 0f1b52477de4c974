/* Stand-in for Google Sign-In's result (see Auth): successful when it holds an account. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

	private final GoogleSignInAccount account;

	public GoogleSignInResult(GoogleSignInAccount account) {
		this.account = account;
	}

	/**
	 * Checks the account, not a status as Google's does.
	 */
	public boolean isSuccess() {
		return account != null;
	}

	public GoogleSignInAccount getSignInAccount() {
		return account;
	}
}
