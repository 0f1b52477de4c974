/*
 * Runs Google sign-in and exchanges the resulting ID token for a server login. init builds a
 * GoogleApiClient that requests an ID token for the configured server client id plus the email. It
 * also registers one event handler that follows the activity lifecycle: it connects the client on
 * activity start, disconnects it on platform release and signs out of Google on engine logout.
 * signIn launches the Google sign-in screen, and the handler reads back the matching activity
 * result. A successful account's token and id go to GoogleLoginRequest, whose outcome is reported
 * through the controller or a failed UserLoginEvent.
 */
package com.galvolin.engine.manager.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.Handle;
import com.galvolin.event.PlatformReleaseEvent;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.UserLogoutEvent;
import com.galvolin.event.exevent.ActivityResultEvent;
import com.galvolin.event.exevent.ActivityStartEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.network.GoogleLoginRequest;
import com.galvolin.utils.Debug;
import com.galvolin.utils.TR;

import java.util.HashMap;
import java.util.Map;

public class GoogleSignInHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	private static String TAG = "GoogleSignInHelper";

	/**
	 * Built in init and shared by signIn and every handler below, so signIn depends on init having
	 * run.
	 */
	private GoogleApiClient googleApiClient;

	public void init(final Activity context) {
		Debug.i(TAG, "init");

		// requestIdToken asks Google for an ID token aimed at the server client id, which
		// getIdToken returns after sign-in; requestEmail adds the email scope.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
				GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(
				context.getString(TR.string.server_client_id)).requestEmail().build();
		googleApiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

		GalvolinController.getInstance().getEventManager()
				.registerEventHandler(new EventHandler() {

					@Handle(ActivityResultEvent.class)
					private void onActivityResult(ActivityResultEvent event) {
						Debug.i(TAG, "onActivityResult");
						// 与 signIn 中使用的请求码一致
						if (event.getRequestCode() == 9002) {
							// Every result under this code is parsed as a sign-in result. A
							// non-success result, including one where the user backs out,
							// dispatches a login failure with code 2 rather than a separate
							// cancel.
							GoogleSignInResult result = Auth.GoogleSignInApi
									.getSignInResultFromIntent(event.getData());
							if (result.isSuccess()) {
								String token = result.getSignInAccount().getIdToken();
								GoogleSignInAccount account = result.getSignInAccount();
								Map<String, String> extras = new HashMap<String, String>();
								// The Google account id is sent under tp_uid, the same key the
								// Facebook login uses.
								extras.put("tp_uid", account.getId());
								new GoogleLoginRequest("google", token, extras) {

									@Override
									protected void onLoginFailed(String errorMsg) {
										Debug.w(TAG, "onLoginFailed = " + errorMsg);
										GalvolinController
												.getInstance()
												.getEventManager()
												.dispatchEvent(
														new UserLoginEvent(
																2,
																null));
									}

									@Override
									protected void onLoginSuccess(String userId,
											String platformUserName, String sessionId,
											String token, String nickname,
											Map<String, String> extras, boolean isNew) {
										// As with Facebook, a new server account reports
										// registration first and then the token login success.
										if (isNew) {
											GalvolinController.getInstance()
													.notifyRegisterSuccessEx(userId,
															platformUserName, token, nickname);
										}
										GalvolinController.getInstance()
												.notifyTokenLoginSuccessEx(userId,
														platformUserName, sessionId, token,
														nickname, extras);
									}
								}.connect();
							} else {
								GalvolinController
										.getInstance()
										.getEventManager()
										.dispatchEvent(
												new UserLoginEvent(2,
														null));
							}
						}
					}

					@Handle(ActivityStartEvent.class)
					private void onActivityStart(ActivityStartEvent event) {
						Debug.i(TAG, "onActivityStart");
						// Connecting on every activity start keeps the client ready for the logout
						// sign-out, which runs only while connected; a client that is already
						// connected is left alone.
						if (googleApiClient != null && !googleApiClient.isConnected()) {
							Debug.i(TAG, "onActivityStart Call Connect");
							googleApiClient.connect();
						}
					}

					@Handle(PlatformReleaseEvent.class)
					private void onPlatformRelease(PlatformReleaseEvent event) {
						Debug.i(TAG, "PlatformReleaseEvent");
						// Only a connected client is disconnected, and a later activity start
						// connects it again.
						if (googleApiClient != null && googleApiClient.isConnected()) {
							Debug.i(TAG, "PlatformReleaseEvent Call DisConnect");
							googleApiClient.disconnect();
						}
					}

					@Handle(UserLogoutEvent.class)
					private void onUserLogout(UserLogoutEvent event) {
						Debug.i(TAG,
								"onUserLogout is connect ？" + googleApiClient.isConnected());
						if (googleApiClient != null && googleApiClient.isConnected()) {
							// Sign-out goes through the connected client, and the result callback
							// only logs the returned status.
							Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
									new ResultCallback<Status>() {
										@Override
										public void onResult(Status status) {
											Debug.i(TAG, "GoogleLogout" + status.toString());
										}
									});
						}
					}
				});
	}

	public void signIn(Activity activity) {
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
		// The activity-result handler parses only results carrying this code, so both places must
		// change together.
		activity.startActivityForResult(signInIntent, 9002);
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		Debug.i(TAG, "onConnected");
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Debug.i(TAG, "onConnectionSuspended");
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		// Connection failures are only logged, and no login event is sent.
		Debug.i(TAG, "onConnectionFailed" + connectionResult.getErrorMessage() + " , "
				+ connectionResult.getErrorCode());
	}

}
