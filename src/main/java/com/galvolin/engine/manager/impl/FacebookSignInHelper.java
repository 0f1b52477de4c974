/*
 * Bridges the Facebook SDK login flow into the engine's event system and turns a Facebook access
 * token into a server-side token login. init must run first: it creates the CallbackManager that
 * registerLoginButton hands to the button. It also registers a handler that forwards matching
 * activity results to that manager and logs out of Facebook on engine logout. The SDK then calls
 * onSuccess, onCancel or onError, and success goes to handleLoginResult, which sends the token and
 * Facebook user id to the server and reports the outcome through the controller or a
 * UserLoginEvent.
 */
package com.galvolin.engine.manager.impl;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.UserLogoutEvent;
import com.galvolin.event.exevent.ActivityResultEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.network.TokenLoginRequest;
import com.galvolin.utils.Debug;

import java.util.HashMap;
import java.util.Map;

public class FacebookSignInHelper implements FacebookCallback<LoginResult> {

	private static String TAG = "TP-FacebookSignInHelper";

	/**
	 * Created by init and used by both registerLoginButton and the activity-result handler, so it
	 * is null until init has run.
	 */
	private CallbackManager callbackManager;

	public void init() {
		Debug.i(TAG, "init");
		callbackManager = CallbackManager.Factory.create();
		GalvolinController.getInstance().getEventManager()
				.registerEventHandler(new EventHandler() {

					@Handle(ActivityResultEvent.class)
					private void onActivityResult(ActivityResultEvent event) {
						Debug.i(TAG, "onActivityResult " + event.getRequestCode());
						// Facebook 登录界面的请求码
						if (event.getRequestCode() == 64206) {
							// Feeding the result here is what makes the SDK call back into
							// onSuccess, onCancel or onError on this object.
							callbackManager.onActivityResult(event.getRequestCode(),
									event.getResultCode(), event.getData());
						}
					}

					@Handle(UserLogoutEvent.class)
					private void onUserLogout(UserLogoutEvent event) {
						Debug.w(TAG, "onUserLogout");
						// Skips the SDK logout when no Facebook token is held, so an engine logout
						// after a non-Facebook login leaves the SDK untouched.
						if (AccessToken.getCurrentAccessToken() != null) {
							LoginManager.getInstance().logOut();
						}
					}
				});
	}

	public void handleLoginResult(LoginResult result) {
		// The token and user id are read from the SDK's current access token rather than from the
		// result argument.
		String token = AccessToken.getCurrentAccessToken().getToken();
		String facebookUid = AccessToken.getCurrentAccessToken().getUserId();
		Map<String, String> extras = new HashMap<String, String>();
		// The Facebook user id travels to the server under the key tp_uid.
		extras.put("tp_uid", facebookUid);
		new TokenLoginRequest("facebook", token, extras) {
			@Override
			protected void onLoginFailed(String errorMsg) {
				GalvolinController.getInstance().getEventManager()
						.dispatchEvent(new UserLoginEvent(2, null));
			}

			@Override
			protected void onLoginSuccess(String userId, String platformUserName,
					String sessionId, String token, String nickname, Map<String, String> extras,
					boolean isNew) {
				// A first login on the server reports a registration before the login success;
				// returning users get only the login success.
				if (isNew) {
					GalvolinController.getInstance().notifyRegisterSuccessEx(userId,
							platformUserName, token, nickname);
				}
				GalvolinController.getInstance().notifyTokenLoginSuccessEx(userId,
						platformUserName, sessionId, token, nickname, extras);
			}
		}.connect();
	}

	public void registerLoginButton(LoginButton button) {
		button.registerCallback(callbackManager, this);
	}

	@Override
	public void onCancel() {
		// Cancel dispatches a login event with code 1, while SDK errors and server login failures
		// both use 2.
		GalvolinController.getInstance().getEventManager()
				.dispatchEvent(new UserLoginEvent(1, null));
	}

	@Override
	public void onError(FacebookException exception) {
		GalvolinController.getInstance().getEventManager()
				.dispatchEvent(new UserLoginEvent(2, null));
	}

	@Override
	public void onSuccess(LoginResult result) {
		handleLoginResult(result);
	}

}
