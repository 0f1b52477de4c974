/*
 * Exercises the login screen end to end against PlatformServer: login, register and their
 * refusals, the stage switches and the agreement controls, logout, account change, identity events
 * and user-info tracking. Each test launches the game, types into the screen's fields and clicks,
 * then awaits a toast, a log line, a stage, a server post or a NativeGame call.
 */
package com.galvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.event.IdentityEvent;
import com.galvolin.event.handler.IdentityHandler;
import com.galvolin.ui.origin.LoginFragment;
import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.ui.origin.RegisterFragment;
import com.galvolin.ui.origin.RegisterSuccessFragment;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.TR;

import org.cocos2dx.lua.TianciSDKTool;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AccountTest extends GameTestCase {

	/**
	 * The fragment now in the stage container; tests tell the login, register and success stages
	 * apart by its class.
	 */
	private static Fragment stage(OriginalLoginActivity screen) {
		return screen.getSupportFragmentManager().findFragmentById(TR.id.gg_stage_container);
	}

	/**
	 * The server has no user yet. Tests register the user afterwards, which works because nothing
	 * reaches the server until login is clicked.
	 */
	private OriginalLoginActivity loginScreenWith(String username, String password) throws Exception {
		launch();
		OriginalLoginActivity screen = openLoginScreen();
		type(screen, TR.id.gg_et_username, username);
		type(screen, TR.id.gg_et_password, password);
		return screen;
	}

	/**
	 * Starts from blank login fields, switches to the register stage, and fills that stage's three
	 * fields.
	 */
	private OriginalLoginActivity registerStageWith(String username, String password, String confirm)
			throws Exception {
		OriginalLoginActivity screen = loginScreenWith("", "");
		click(screen, TR.id.gg_btn_register);
		assertTrue(stage(screen) instanceof RegisterFragment);
		type(screen, TR.id.gg_et_username, username);
		type(screen, TR.id.gg_et_password, password);
		type(screen, TR.id.gg_et_confirm_password, confirm);
		return screen;
	}

	/**
	 * The game's login call carries the token, name and user id of the session's active user, then
	 * app id 1001 and channel galvolin. The call must come off the main thread, and the screen
	 * finishes afterward.
	 */
	@Test
	public void knownUserLogsInAndTheGameGetsTheUser() throws Exception {
		OriginalLoginActivity screen = loginScreenWith("alice1", "secret1");
		server.register("alice1", "secret1");
		click(screen, TR.id.gg_btn_login);
		await(() -> !NativeGame.calls.isEmpty());
		User user = GalvolinController.getInstance().getUserSession().getActiveUser();
		assertEquals("login " + user.getToken() + " alice1 " + user.getUserId() + " 1001 galvolin",
				NativeGame.calls.get(0));
		assertNotSame(Looper.getMainLooper().getThread(), NativeGame.loginThread);
		await(screen::isFinishing);
	}

	/**
	 * A rejected login shows the server's own message as a toast; nothing reaches the game, and
	 * the screen stays open.
	 */
	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		OriginalLoginActivity screen = loginScreenWith("alice1", "wrong12");
		server.register("alice1", "secret1");
		click(screen, TR.id.gg_btn_login);
		await(() -> "Wrong username or password.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(NativeGame.calls.isEmpty());
		assertFalse(screen.isFinishing());
	}

	/**
	 * A name that trims to empty is refused on the spot, so the toast is checked without waiting.
	 * The later register returning true is taken to show the server never received the name.
	 */
	@Test
	public void blankUsernameIsRefusedBeforeAnyRequest() throws Exception {
		OriginalLoginActivity screen = loginScreenWith(" ", "secret1");
		click(screen, TR.id.gg_btn_login);
		assertEquals(GalvolinString.username_blank, ShadowToast.getTextOfLatestToast());
		assertTrue(server.register(" ", "x"));
	}

	/**
	 * After registering, the success stage appears and a REGISTER track event is posted; that
	 * stage's login button then logs the new name in.
	 */
	@Test
	public void newUserRegistersThenLogsInFromSuccessStage() throws Exception {
		OriginalLoginActivity screen = registerStageWith("bob_22", "secret2", "secret2");
		click(screen, TR.id.gg_btn_register);
		await(() -> stage(screen) instanceof RegisterSuccessFragment);
		await(posted("/stats/track", "event", "REGISTER"));
		click(screen, TR.id.gg_btn_login);
		await(() -> !NativeGame.calls.isEmpty());
		assertTrue(NativeGame.calls.get(0).contains(" bob_22 "));
	}

	/**
	 * The return control, labelled Back, first steps from register to login. On the login stage it
	 * cancels the login: it logs the cancel line, finishes the screen and calls nothing in the
	 * game.
	 */
	@Test
	public void returnControlLeavesRegisterStageThenCancelsLogin() throws Exception {
		OriginalLoginActivity screen = registerStageWith("", "", "");
		assertEquals("Back", ((TextView) screen.findViewById(TR.id.gg_iv_return)).getText().toString());
		click(screen, TR.id.gg_iv_return);
		assertTrue(stage(screen) instanceof LoginFragment);
		assertFalse(screen.isFinishing());
		click(screen, TR.id.gg_iv_return);
		await(() -> logged("yqdmx", "tianci sdk login cancel"));
		assertTrue(screen.isFinishing());
		assertTrue(NativeGame.calls.isEmpty());
	}

	/**
	 * Registering a name the server already has shows the server's message naming that user.
	 */
	@Test
	public void takenUsernameShowsServerMessage() throws Exception {
		OriginalLoginActivity screen = registerStageWith("carol1", "secret3", "secret3");
		server.register("carol1", "other1");
		click(screen, TR.id.gg_btn_register);
		await(() -> "The username carol1 is taken.".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Mismatched passwords are refused locally: the toast comes at once, and settle gives any
	 * stray request time. The stage stays, the confirm alert icon shows, and the name is still
	 * free on the server.
	 */
	@Test
	public void mismatchedPasswordsAreRefusedBeforeAnyRequest() throws Exception {
		OriginalLoginActivity screen = registerStageWith("dave01", "secret4", "secret5");
		click(screen, TR.id.gg_btn_register);
		assertEquals(GalvolinString.confirm_password_differ, ShadowToast.getTextOfLatestToast());
		settle();
		assertTrue(stage(screen) instanceof RegisterFragment);
		assertTrue(screen.findViewById(TR.id.gg_iv_confirm_password_alert).isShown());
		assertTrue(server.register("dave01", "x"));
	}

	/**
	 * One tap on the agreement box disables register, so the box starts checked on this stage.
	 */
	@Test
	public void uncheckingAgreementDisablesRegister() throws Exception {
		OriginalLoginActivity screen = registerStageWith("", "", "");
		click(screen, TR.id.gg_checkbox_protocol_show);
		assertFalse(screen.findViewById(TR.id.gg_btn_register).isEnabled());
	}

	/**
	 * The protocol link starts an activity whose data is the privacy page, with a JSON object in
	 * the "a" parameter holding the app id, language and channel.
	 */
	@Test
	public void protocolLinkOpensPrivacyPage() throws Exception {
		OriginalLoginActivity screen = registerStageWith("", "", "");
		click(screen, TR.id.gg_tv_protocol_show);
		Uri page = shadowOf(screen).getNextStartedActivity().getData();
		assertEquals("/privacy/gave_policy", page.getPath());
		JSONObject params = new JSONObject(page.getQueryParameter("a"));
		assertEquals("1001 en galvolin", params.getString("app_id") + " " + params.getString("lang") + " "
				+ params.getString("channel_id"));
	}

	/**
	 * Logout before any login logs the not-logged-in line, and after a login it logs the success
	 * line. logged compares whole messages, so both must match exactly, trailing space included.
	 */
	@Test
	public void logoutReportsTheUserOrThatNobodyIsLoggedIn() throws Exception {
		launch();
		TianciSDKTool.sdkLogout();
		settle();
		assertTrue(logged("yqdmx", "tianci sdk logout user not login: "));
		login("erin01", "secret6");
		TianciSDKTool.sdkLogout();
		settle();
		assertTrue(logged("yqdmx", "tianci sdk logout success: "));
	}

	/**
	 * With the logout callback registered, the first login leaves NativeGame untouched, and a
	 * second login as another user hands the game a logout.
	 */
	@Test
	public void loginAsAnotherUserReachesTheGameAsAccountChange() throws Exception {
		launch();
		TianciSDKTool.registerLogoutCallback();
		login("fay001", "secret7");
		assertTrue(NativeGame.calls.isEmpty());
		login("gus001", "secret8");
		await(() -> NativeGame.calls.contains("logout"));
	}

	/**
	 * A normal login delivers an IdentityEvent to the handler with auto-certify "0" and real-name
	 * status "uncertified".
	 */
	@Test
	public void identityHandlerGetsNormalLoginIdentity() throws Exception {
		launch();
		final List<IdentityEvent> events = new ArrayList<IdentityEvent>();
		GalvolinPlatform.Identity(activity, new IdentityHandler() {
			protected void onIdentity(IdentityEvent event) {
				events.add(event);
			}
		});
		login("hal001", "secret9");
		await(() -> !events.isEmpty());
		assertEquals("0", events.get(0).getIsAutoCertify());
		assertEquals("uncertified", events.get(0).getRealNameData().get("status"));
	}

	/**
	 * Of the two user-info reports, only LevelUp, whose type tracking knows, is posted. settle
	 * waits out any late second post, and the level arrives as the string "7".
	 */
	@Test
	public void gameUserInfoOfKnownTypeIsPosted() throws Exception {
		launch();
		TianciSDKTool.sdkSetUserInfo("u1", "nick", "s1", "Server 1", 7, "2026-12-01", 2, "Dance");
		TianciSDKTool.sdkSetUserInfo("u1", "nick", "s1", "Server 1", 7, "2026-12-01", 2, "LevelUp");
		await(posted("/stats/track", "event", "LevelUp"));
		settle();
		assertEquals(1, server.posts("/stats/track").size());
		assertEquals("7", server.posts("/stats/track").get(0).getString("user_level"));
	}
}
