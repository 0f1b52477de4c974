/*
 * Runs the login screen's Google and Facebook buttons: each button starts an activity for result,
 * the test hands the answer back through GalvolinPlatform.onActivityResult, and then checks what
 * reached the native game, the stats server and the log. Successful logins close the screen, and a
 * later sdkLogout signs out of the same service.
 */
package com.galvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.utils.TR;

import org.cocos2dx.lua.TianciSDKTool;
import org.junit.Before;
import org.junit.Test;

public class SignInTest extends GameTestCase {

	@Before
	public void launchGame() throws Exception {
		launch();
	}

	/**
	 * Opens the login screen, taps one button and checks it started an activity for result with
	 * the given request code, which the test later uses to deliver the answer.
	 */
	private OriginalLoginActivity pressOnLoginScreen(int button, int requestCode) throws Exception {
		OriginalLoginActivity screen = openLoginScreen();
		click(screen, button);
		assertEquals(requestCode, shadowOf(screen).getNextStartedActivityForResult().requestCode);
		return screen;
	}

	@Test
	public void googleIdTokenLogsInAndClosesTheScreen() throws Exception {
		OriginalLoginActivity screen = pressOnLoginScreen(TR.id.gg_btn_google_login, 9002);
		// Both id_token and account_id make a successful Google sign-in; the native game's first
		// call then carries the provider name and the account id.
		GalvolinPlatform.onActivityResult(9002, Activity.RESULT_OK,
				new Intent().putExtra("id_token", "google-token").putExtra("account_id", "g42"));
		await(() -> !NativeGame.calls.isEmpty());
		assertTrue(NativeGame.calls.get(0).contains(" google g42 "));
		// A first login is also tracked as a REGISTER event.
		await(posted("/stats/track", "event", "REGISTER"));
		await(screen::isFinishing);

		// Called before logout because signOut reports success only for a connected client, and
		// the log line below expects success.
		GalvolinPlatform.onActivityStart();
		TianciSDKTool.sdkLogout();
		settle();
		assertTrue(logged("GoogleSignInHelper", "GoogleLogoutStatus{statusCode=SUCCESS}"));
	}

	@Test
	public void googleResultWithoutTokenFailsTheLogin() throws Exception {
		pressOnLoginScreen(TR.id.gg_btn_google_login, 9002);
		// Without id_token the result holds no account, so login fails and nothing reaches the
		// native game.
		GalvolinPlatform.onActivityResult(9002, Activity.RESULT_OK, new Intent().putExtra("account_id", "g42"));
		settle();
		assertTrue(logged("yqdmx", "tianci sdk login failed"));
		assertTrue(NativeGame.calls.isEmpty());
	}

	@Test
	public void facebookTokenLogsInAndLogoutLeavesFacebook() throws Exception {
		OriginalLoginActivity screen = pressOnLoginScreen(TR.id.gg_btn_facebook_login, 64206);
		GalvolinPlatform.onActivityResult(64206, Activity.RESULT_OK,
				new Intent().putExtra("access_token", "fb-token").putExtra("user_id", "f7"));
		await(() -> !NativeGame.calls.isEmpty());
		assertTrue(NativeGame.calls.get(0).contains(" facebook f7 "));
		await(screen::isFinishing);

		TianciSDKTool.sdkLogout();
		settle();
		// Logout leaves no current Facebook access token behind.
		assertNull(AccessToken.getCurrentAccessToken());
	}

	@Test
	public void cancelledFacebookLoginIsUserCancel() throws Exception {
		pressOnLoginScreen(TR.id.gg_btn_facebook_login, 64206);
		// RESULT_CANCELED with no data is reported as a user cancel, not as a failure.
		GalvolinPlatform.onActivityResult(64206, Activity.RESULT_CANCELED, null);
		settle();
		assertTrue(logged("yqdmx", "tianci sdk login cancel"));
	}
}
