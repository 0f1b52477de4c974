/*
 * Checks the share paths the game can start: the Facebook share page opened through TianciSDKTool,
 * and requestShare and requestInvitation, which send a text intent to one named app and report
 * success or failure to their handler. Every test runs after launch via @Before. seen records
 * handler calls in order, and install registers an app that accepts plain-text ACTION_SEND, so in
 * each test the second request succeeds where the first failed.
 */
package com.galvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.event.handler.InvitationHandler;
import com.galvolin.event.handler.ShareHandler;
import com.galvolin.manager.ShareManager;
import com.galvolin.ui.share.ShareWebActivity;
import com.galvolin.utils.TR;

import org.cocos2dx.lua.TianciSDKTool;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ShareTest extends GameTestCase {

	/**
	 * JUnit builds a new instance for each test, so this list starts empty every time.
	 */
	private final List<String> seen = new ArrayList<String>();

	@Before
	public void launchGame() throws Exception {
		launch();
	}

	/**
	 * Registers an activity named after the package with an ACTION_SEND text/plain filter in the
	 * shadow package manager; only then can a share intent aimed at that package resolve.
	 */
	private void install(String packageName) throws Exception {
		ComponentName component = new ComponentName(packageName, packageName + ".Send");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	@Test
	public void facebookShareOpensSharePage() throws Exception {
		TianciSDKTool.facebookShare("gu1", "nick", "s1", "Server 1", "extra");
		// The page is built from the intent facebookShare started, so it sees exactly the extras
		// the game passed.
		ShareWebActivity page = Robolectric
				.buildActivity(ShareWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		Uri url = Uri.parse(shadowOf((WebView) page.findViewById(TR.id.gg_webview_share)).getLastLoadedUrl());
		// Each argument reaches the page URL as its own query parameter; app_id is not among the
		// arguments, so it is added by the SDK.
		assertEquals("/share 1001 gu1 nick s1 Server 1 extra", url.getPath() + " " + url.getQueryParameter("app_id")
				+ " " + url.getQueryParameter("game_user_id") + " " + url.getQueryParameter("game_username") + " "
				+ url.getQueryParameter("server_id") + " " + url.getQueryParameter("server_name") + " "
				+ url.getQueryParameter("game_extra"));
		// The close button finishes the page.
		click(page, TR.id.gg_btn_close_share);
		assertTrue(page.isFinishing());
	}

	@Test
	public void shareGoesToTheChannelsAppOrFails() throws Exception {
		ShareManager.ShareRequest request = new ShareManager.ShareRequest();
		request.setText("Join me");
		request.setLink("https://127.0.0.1/game");
		ShareHandler handler = new ShareHandler() {
			protected void onShareSuccess() {
				seen.add("success");
			}

			protected void onShareFailed() {
				seen.add("failed");
			}
		};
		// Before install the request fails at once; after install the same request sends one
		// intent aimed at that package, with text and link joined by a space in EXTRA_TEXT.
		GalvolinPlatform.requestShare(activity, "com.chat.app", request, handler);
		install("com.chat.app");
		GalvolinPlatform.requestShare(activity, "com.chat.app", request, handler);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.chat.app Join me https://127.0.0.1/game",
				sent.getPackage() + " " + sent.getStringExtra(Intent.EXTRA_TEXT));
		// Handler calls arrive synchronously, in the order of the two requests.
		assertEquals("[failed, success]", seen.toString());
	}

	@Test
	public void invitationGoesToFacebookOrFails() throws Exception {
		InvitationHandler handler = new InvitationHandler() {
			protected void onInvitationSuccess() {
				seen.add("success");
			}

			protected void onInvitationFailed() {
				seen.add("failed");
			}
		};
		// Invitations always target the Facebook app's package, with the subject in EXTRA_SUBJECT
		// and the message in EXTRA_TEXT.
		GalvolinPlatform.requestInvitation(activity, "Come", "Play with me", handler);
		install("com.facebook.katana");
		GalvolinPlatform.requestInvitation(activity, "Come", "Play with me", handler);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.facebook.katana Come Play with me", sent.getPackage() + " "
				+ sent.getStringExtra(Intent.EXTRA_SUBJECT) + " " + sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("[failed, success]", seen.toString());
	}
}
