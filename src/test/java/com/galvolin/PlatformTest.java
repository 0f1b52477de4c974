/*
 * Drives the platform layer through the launched game activity under Robolectric: init with and
 * without an update answer from the server, a failed network check and its retry, permission
 * answers and where the device id ends up, lifecycle event dispatch and life stats, the exit
 * dialog, crash-report scene tags, statistic packing and the bridge utilities. Each test starts
 * from launch and then inspects Robolectric shadows (dialogs, toasts, started activities), or
 * polls with await until server has recorded a matching post. Dialog checks read
 * ShadowAlertDialog's latest dialog, so the order of launch, reset and the step that opens a
 * dialog matters.
 */
package com.galvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.controller.PermissionConfig;
import com.galvolin.event.ExitEvent;
import com.galvolin.event.Handle;
import com.galvolin.event.exevent.ActivityBackPressedEvent;
import com.galvolin.event.exevent.ActivityConfigurationChangedEvent;
import com.galvolin.event.exevent.ActivityNewIntentEvent;
import com.galvolin.event.exevent.ActivityPauseEvent;
import com.galvolin.event.exevent.ActivityRestartEvent;
import com.galvolin.event.exevent.ActivityResultEvent;
import com.galvolin.event.exevent.ActivityResumeEvent;
import com.galvolin.event.exevent.ActivityStartEvent;
import com.galvolin.event.exevent.ActivityStopEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.PackConfig;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TianciSDKTool;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PlatformTest extends GameTestCase {

	/**
	 * Builds the version-check answer the server gives during init. In the tests below, force 0
	 * gives a dismissible update dialog with init still succeeding, and force 1 gives a dialog
	 * that blocks success.
	 */
	private static JSONObject update(int force) throws Exception {
		return new JSONObject().put("update_version",
				new JSONObject().put("force_update", force).put("url", "http://127.0.0.1/app").put("description", "v2"));
	}

	/**
	 * Null when no dialog has been shown since the last reset; callers dereference it, so they
	 * assume a dialog is up.
	 */
	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void initWithoutUpdateSucceeds() throws Exception {
		// With no version answer set, init reports result 0 and no dialog of any kind is shown.
		assertEquals("platform init result 0", launch());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void optionalUpdateShowsDialogAndSucceeds() throws Exception {
		server.setVersionAnswer(update(0));
		assertEquals("platform init result 0", launch());
		// settle runs before the check so that work queued after init, including showing the
		// dialog, has happened.
		settle();
		assertTrue(dialog().isShowing());
	}

	@Test
	public void forcedUpdateShowsDialogWithoutSuccess() throws Exception {
		server.setVersionAnswer(update(1));
		// Built directly rather than through launch, because a forced update never lets init
		// report a result; initResult stays null below.
		game = org.robolectric.Robolectric.buildActivity(AppActivity.class).setup();
		await(() -> ShadowAlertDialog.getLatestDialog() != null);
		settle();
		assertNull(initResult());
		// The negative button finishes the game, so a forced update cannot be dismissed into play.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.get().isFinishing());
	}

	/**
	 * Reads GalvolinRunConfig's private attributes map by reflection. Field.get hands back the map
	 * object itself, so puts into it change the config the platform reads, which is how the tests
	 * redirect base_url and extraSDK. Throws NoSuchFieldException if the field is ever renamed.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, String> attributes(GalvolinRunConfig config) throws Exception {
		Field field = GalvolinRunConfig.class.getDeclaredField("attributes");
		field.setAccessible(true);
		return (Map<String, String>) field.get(config);
	}

	@Test
	public void unreachableServerShowsNetErrorAndRetries() throws Exception {
		launch();
		// Drops any dialog recorded during launch so the await below can only see the dialog of
		// this new init.
		ShadowAlertDialog.reset();
		Map<String, String> config = attributes(GalvolinController.getInstance().getConfig());
		// put returns the previous base URL; it is kept so the real server can be restored before
		// the retry.
		String baseUrl = config.put("base_url", "http://127.0.0.1:9");
		// Synchronized because the init callback may run on another thread while await polls the
		// list from the test thread.
		List<Integer> results = Collections.synchronizedList(new ArrayList<Integer>());
		GalvolinPlatform.init(GalvolinController.getInstance().getConfig(), results::add);
		await(() -> ShadowAlertDialog.getLatestDialog() != null);
		assertEquals(GalvolinString.update_check_title_net_error, shadowOf(dialog()).getTitle());
		// Restoring the URL before pressing retry means result 0 can only arrive through the retry
		// path.
		config.put("base_url", baseUrl);
		press(AlertDialog.BUTTON_POSITIVE);
		await(() -> results.contains(0));
	}

	@Test
	public void unknownExtraSdkFailsInit() throws Exception {
		launch();
		// A separate config read from XML, so changing extraSDK leaves the controller's own config
		// untouched.
		GalvolinRunConfig config = GalvolinRunConfig.initFromXML(activity);
		attributes(config).put("extraSDK", "Nowhere");
		List<Integer> results = new ArrayList<Integer>();
		GalvolinPlatform.init(config, results::add);
		// An extraSDK name that matches nothing makes init report INIT_FAILED exactly once, and
		// before init returns, since the list is checked straight away without waiting.
		assertEquals(Arrays.asList(GalvolinPlatform.PlatformInitCompleteCallback.INIT_FAILED), results);
	}

	/**
	 * Answers the permission request for every entry of PermissionConfig.PERMISSIONS with one
	 * result. A grant is also recorded in the shadow application, so later permission checks agree
	 * with the callback; a denial leaves them ungranted.
	 */
	private void answerPermissions(int grant) {
		int[] results = new int[PermissionConfig.PERMISSIONS.length];
		Arrays.fill(results, grant);
		if (grant == PackageManager.PERMISSION_GRANTED) {
			shadowOf(activity.getApplication()).grantPermissions(PermissionConfig.PERMISSIONS);
		}
		activity.onRequestPermissionsResult(1000, PermissionConfig.PERMISSIONS, results);
	}

	/**
	 * Copy of the device id on external storage; the two tests below expect it only after a grant.
	 */
	private File externalUdid() {
		return new File(Environment.getExternalStorageDirectory(), ".1001_gavegameUUID");
	}

	/**
	 * Device id from the app's private shared preferences, or null when none was stored.
	 */
	private String privateUdid() {
		return activity.getSharedPreferences("gavegameUUID", 0).getString("gavegameUUID", null);
	}

	@Test
	public void grantedPermissionsStoreUdidBothWaysAndPostOpenAction() throws Exception {
		launch();
		// Launch must already have asked for every permission the config lists.
		assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
				.containsAll(Arrays.asList(PermissionConfig.PERMISSIONS)));
		answerPermissions(PackageManager.PERMISSION_GRANTED);
		String udid = GalvolinController.getInstance().getSystemInfo().udid;
		assertEquals(udid, privateUdid());
		assertEquals(udid, new String(java.nio.file.Files.readAllBytes(externalUdid().toPath())));
		// The open action is posted with the same udid that was stored.
		await(posted("/stats/open", "udid", udid));
	}

	@Test
	public void deniedPermissionsKeepOnlyPrivateUdid() throws Exception {
		launch();
		answerPermissions(PackageManager.PERMISSION_DENIED);
		assertEquals(GalvolinController.getInstance().getSystemInfo().udid, privateUdid());
		// A denial still stores the id privately, writes no external copy and shows the permission
		// toast.
		assertFalse(externalUdid().exists());
		assertEquals(GalvolinString.perssion_toast_show_text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleCallsDispatchTheirEventsAndPostLifeStats() throws Exception {
		launch();
		final List<Class<?>> seen = new ArrayList<Class<?>>();
		// The test expects this private method, annotated for Object, to receive every event the
		// calls below dispatch, in call order.
		GalvolinPlatform.getInstance().registerEventHandler(new EventHandler() {
			@Handle(Object.class)
			private void on(Object event) {
				seen.add(event.getClass());
			}
		});
		GalvolinPlatform.onActivityStart();
		GalvolinPlatform.onActivityRestart();
		GalvolinPlatform.onActivityResume();
		GalvolinPlatform.onActivityPause();
		GalvolinPlatform.onActivityStop();
		GalvolinPlatform.onActivityNewIntent(new Intent());
		GalvolinPlatform.onActivityResult(1, 2, null);
		GalvolinPlatform.onActivityConfigurationChanged(new Configuration());
		GalvolinPlatform.onActivityBackPressed();
		// The list is compared whole, so each call must dispatch exactly one event and nothing
		// else may arrive in between.
		assertEquals(Arrays.asList(ActivityStartEvent.class, ActivityRestartEvent.class, ActivityResumeEvent.class,
				ActivityPauseEvent.class, ActivityStopEvent.class, ActivityNewIntentEvent.class,
				ActivityResultEvent.class, ActivityConfigurationChangedEvent.class, ActivityBackPressedEvent.class),
				seen);
		// Two life posts, with codes 2 and 3, are expected from these calls; which call sends
		// which code is not checked.
		await(posted("/stats/life", "code", "2"));
		await(posted("/stats/life", "code", "3"));
	}

	@Test
	public void exitConfirmedReachesOnExit() throws Exception {
		launch();
		final List<String> seen = new ArrayList<String>();
		// The assertion right after press needs the handler to be called synchronously by the
		// button.
		GalvolinPlatform.exit(activity, new ExitHandler() {
			protected void onCancel() {
				seen.add("cancel");
			}

			protected void onExit() {
				seen.add("exit");
			}
		});
		assertEquals(activity.getString(com.galvolin.utils.TR.string.tivic_exit_title), shadowOf(dialog()).getTitle());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("exit"), seen);
	}

	@Test
	public void sceneTagsFollowTheGame() throws Exception {
		launch();
		assertEquals(101, PackConfig.SCENE_TAG_SDK_INIT);
		// Each request sets its scene tag before returning, so the tag can be read straight after
		// the call.
		GalvolinPlatform.requestLogin(activity, null);
		assertEquals(PackConfig.SCENE_TAG_SDK_LOGIN, CrashReport.getUserSceneTagId(activity));
		GalvolinPlatform.requestPay(activity, new com.galvolin.manager.PaymentManager.PaymentRequest(), null);
		assertEquals(PackConfig.SCENE_TAG_SDK_PAYMENT, CrashReport.getUserSceneTagId(activity));
		// sdkExit opens the exit dialog; the exit tag is read only after settle, and the negative
		// button returns to the game tag without finishing the activity.
		TianciSDKTool.sdkExit();
		settle();
		assertEquals(PackConfig.SCENE_TAG_SDK_EXIT, CrashReport.getUserSceneTagId(activity));
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(PackConfig.SCENE_TAG_SDK_GAME, CrashReport.getUserSceneTagId(activity));
		assertFalse(activity.isFinishing());
		// Running init again puts the init tag back; the callback is empty because its result is
		// not checked.
		GalvolinPlatform.init(activity, result -> { });
		assertEquals(PackConfig.SCENE_TAG_SDK_INIT, CrashReport.getUserSceneTagId(activity));
	}

	@Test
	public void sendActionInfoPacksLabelsAsEventDetail() throws Exception {
		launch();
		// The label map is written as a JSON object into event_detail, while category and action
		// stay separate fields of the same post.
		GalvolinPlatform.getInstance().sendActionInfo("battle", "win", Collections.singletonMap("lv", "3"));
		await(posted("/stats/statistic", "event_detail", "{\"lv\":\"3\"}"));
		// get(0) relies on this being the first statistic post recorded in the test.
		JSONObject post = server.posts("/stats/statistic").get(0);
		assertEquals("battle win", post.getString("category") + " " + post.getString("action"));
	}

	@Test
	public void bridgeUtilitiesAnswerFromTheApp() throws Exception {
		launch();
		assertEquals("galvolin", TianciSDKTool.sdkGetChannelID());
		assertEquals("3", TianciSDKTool.sdkGetBuildVersion());
		assertTrue(TianciSDKTool.sdkGetNeedExtraRes());
		// The device id must parse as a UUID and stay the same from one call to the next.
		assertNotNull(java.util.UUID.fromString(TianciSDKTool.sdkGetDeviceID()));
		assertEquals(TianciSDKTool.sdkGetDeviceID(), TianciSDKTool.sdkGetDeviceID());

		// With checkActivities(true), starting an intent that no activity resolves throws, so
		// jumpUrl must find the browser registered below.
		shadowOf(activity.getApplication()).checkActivities(true);
		IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
		browser.addCategory(Intent.CATEGORY_DEFAULT);
		browser.addDataScheme("https");
		ComponentName browserActivity = new ComponentName("org.browser", "org.browser.Main");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browserActivity);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browserActivity, browser);
		// With a browser for https only, jumpUrl opens the given address itself.
		TianciSDKTool.jumpUrl("https://127.0.0.1/game");
		assertEquals("https://127.0.0.1/game", shadowOf(activity).getNextStartedActivity().getDataString());

		// Once the same activity also handles market, the same jumpUrl call opens the store
		// listing for the app's package instead of the address.
		browser.addDataScheme("market");
		TianciSDKTool.jumpUrl("https://127.0.0.1/game");
		assertEquals("market://details?id=org.cocos2dx.lua", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
