/*
 * Base for the game tests. Before each test it clears NativeGame's record and starts
 * PlatformServer. launch builds AppActivity and waits for the init log line, and the helpers drive
 * screens and wait by running the main looper while background requests finish. NativeGame
 * replaces TianciSDKTool's native login and logout calls with recorders.
 */
package com.galvolin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.network.LoginRequest;
import com.galvolin.ui.origin.OriginalLoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TianciSDKTool;

import standin.PlatformServer;

/**
 * Runs the game as its host would: the stand-in server, then AppActivity. The game's native side
 * is played by NativeGame, which records what the bridge hands it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.lua", shadows = GameTestCase.NativeGame.class)
public abstract class GameTestCase {

	/**
	 * Robolectric can shadow TianciSDKTool only because the class config lists org.cocos2dx.lua as
	 * instrumented. Each method here replaces a native call, records it and returns true.
	 */
	@Implements(TianciSDKTool.class)
	public static class NativeGame {
		/**
		 * Static and shared by every test, hence cleared in startServer. It is copy-on-write
		 * because the bridge may add to it from a background thread while the test thread reads.
		 */
		static final List<String> calls = new CopyOnWriteArrayList<String>();
		/**
		 * Volatile, so the test thread sees which thread made the last login call.
		 */
		static volatile Thread loginThread;

		@Implementation
		protected static boolean nativeTCLoginSuccess(String token, String userName, String userId, String appId,
				String channel) {
			loginThread = Thread.currentThread();
			calls.add("login " + token + " " + userName + " " + userId + " " + appId + " " + channel);
			return true;
		}

		@Implementation
		protected static boolean nativeTCLogoutSuccess() {
			calls.add("logout");
			return true;
		}
	}

	protected PlatformServer server;
	protected ActivityController<AppActivity> game;
	protected AppActivity activity;

	@Before
	public void startServer() throws Exception {
		NativeGame.calls.clear();
		// A fresh server for each test, at the run config's base_url.
		server = PlatformServer.start(GalvolinRunConfig.initFromXML(RuntimeEnvironment.getApplication())
				.getExtraAttribute("base_url"));
	}

	/** Launches the game and waits for the platform's init to call back; returns its log line. */
	protected String launch() throws Exception {
		// setup runs create, start and resume, so the platform's init begins here.
		game = Robolectric.buildActivity(AppActivity.class).setup();
		activity = game.get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return initResult() != null;
			}
		});
		// Drains the activities started during launch, so later getNextStartedActivity calls see
		// only new starts.
		while (shadowOf(activity).getNextStartedActivity() != null) {
			// the permission request: answered, where a test needs it, through the activity
		}
		return initResult();
	}

	/**
	 * The latest AppActivity log message, or null before init has called back.
	 */
	protected static String initResult() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppActivity");
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	/**
	 * True when any message under the tag equals the text exactly.
	 */
	protected static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// The looper is idled before each check, so work posted to the main thread runs first. A
		// condition that holds at once returns without sleeping, and after ten seconds assertTrue
		// fails the test.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Lets requests that may be under way arrive, then runs the main looper. */
	protected static void settle() throws Exception {
		// A fixed pause for checks that something did not happen, where there is nothing to await.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds a condition for await that is true once any JSON posted to the path has the value
	 * under the key. optString gives "" for a missing key, so a missing key matches only an empty
	 * value.
	 */
	protected Callable<Boolean> posted(final String path, final String key, final String value) {
		return new Callable<Boolean>() {
			public Boolean call() {
				for (JSONObject post : server.posts(path)) {
					if (value.equals(post.optString(key))) {
						return true;
					}
				}
				return false;
			}
		};
	}

	/** Logs in as the login stage does: the login request, then the controller's notify. */
	protected void login(final String username, String password) throws Exception {
		// The account is created on the server first, so the login request can succeed.
		server.register(username, password);
		new LoginRequest(username, password) {
			@Override
			protected void onLoginSuccess(String account, String password, String sign, String userId,
					String userName, String isAutoCertify, Map<String, String> realNameData) {
				GalvolinController.getInstance().notifyNormalLoginSuccess(account, password, sign, userId, userName,
						isAutoCertify, realNameData);
			}

			// Failures are ignored here; a failed login shows up as the await below timing out.
			@Override
			protected void onFailure(int code, String errorMessage) {
			}
		}.connect();
		// Done when the session's active user carries this name.
		await(new Callable<Boolean>() {
			public Boolean call() {
				User user = GalvolinController.getInstance().getUserSession().getActiveUser();
				return user != null && username.equals(user.getDisplayName());
			}
		});
	}

	/** The game asks for login; the login screen that the platform starts. */
	protected OriginalLoginActivity openLoginScreen() {
		TianciSDKTool.sdkLogin();
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records the started intent instead of opening the activity, so the screen is
		// built from that intent by hand. The looper runs after the login request and again after
		// setup, so posted work finishes.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		OriginalLoginActivity screen = Robolectric.buildActivity(OriginalLoginActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Presses a button of the latest dialog. */
	protected static void press(int which) {
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles after the click, so work the click posted has run before the test looks.
	 */
	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
