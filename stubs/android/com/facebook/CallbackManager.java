/*
 * Stand-in for Facebook Login's CallbackManager (see AccessToken): turns the login activity's
 * result (request 64206) into the registered callback's call. RESULT_OK with "access_token" and
 * "user_id" extras is a login, an "error" extra an error, RESULT_CANCELED a cancel.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/**
 * A concrete class holding one callback here; in the Facebook SDK CallbackManager is an interface,
 * and login callbacks are registered through LoginManager.
 */
public class CallbackManager {

	public static final int LOGIN_REQUEST_CODE = 64206;

	private FacebookCallback<LoginResult> callback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void registerCallback(FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
			return false;
		}
		String error = data == null ? null : data.getStringExtra("error");
		if (error != null) {
			callback.onError(new FacebookException(error));
		} else if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
			AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
			AccessToken.setCurrentAccessToken(token);
			callback.onSuccess(new LoginResult(token));
		} else {
			callback.onCancel();
		}
		return true;
	}
}
