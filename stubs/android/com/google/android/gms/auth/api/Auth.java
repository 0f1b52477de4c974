/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt; no Play services here): only the
 * members the SDK calls. The sign-in intent is answered by whoever plays Google's app: a result
 * whose extras hold "id_token" and "account_id" is a successful sign-in.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {

	/**
	 * A plain String here; in Play services it is an Api object passed to
	 * GoogleApiClient.Builder.addApi.
	 */
	public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";

	public static final SignInApi GoogleSignInApi = new SignInApi();

	public static final class SignInApi {

		public Intent getSignInIntent(GoogleApiClient client) {
			GoogleSignInOptions options = client.getSignInOptions();
			return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("server_client_id",
					options == null ? null : options.getServerClientId());
		}

		public GoogleSignInResult getSignInResultFromIntent(Intent data) {
			String token = data == null ? null : data.getStringExtra("id_token");
			String id = data == null ? null : data.getStringExtra("account_id");
			return new GoogleSignInResult(token == null || id == null ? null : new GoogleSignInAccount(id, token));
		}

		public PendingResult<Status> signOut(GoogleApiClient client) {
			return new PendingResult<Status>(new Status(client.isConnected() ? 0 : 4));
		}
	}
}
