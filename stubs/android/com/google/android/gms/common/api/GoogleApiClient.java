/*
 * Stand-in for Play services' GoogleApiClient (see Auth): with no Play services to reach, connect
 * succeeds at once and tells the connection callbacks.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle bundle);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final List<ConnectionCallbacks> callbacks;
	private final GoogleSignInOptions signInOptions;
	private boolean connected;

	private GoogleApiClient(Builder builder) {
		callbacks = builder.callbacks;
		signInOptions = builder.signInOptions;
	}

	public GoogleSignInOptions getSignInOptions() {
		return signInOptions;
	}

	public void connect() {
		connected = true;
		for (ConnectionCallbacks callback : callbacks) {
			// Callbacks run at once, with a null bundle; the real client connects in the
			// background and calls back later.
			callback.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {

		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
		private GoogleSignInOptions signInOptions;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			// The listener is ignored, unlike the real builder.
			return this;
		}

		public Builder addApi(String api, GoogleSignInOptions options) {
			signInOptions = options;
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
