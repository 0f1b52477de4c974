/*
 * Runs the game once as a JUnit test under Robolectric: PlatformServer at the configured base_url,
 * AppActivity through setup, a granted permission result, then a polling wait for the init log
 * line.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.controller.PermissionConfig;
import com.galvolin.network.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.PlatformServer;

/**
 * The start run: the game on its host, Robolectric. It serves the stand-in platform server,
 * launches AppActivity, answers the permission request as the system would, waits for the
 * platform's init to call back, and prints the result code and the device's udid.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		// The server is listening at the run config's base_url before the activity is built.
		PlatformServer.start(GalvolinRunConfig.initFromXML(RuntimeEnvironment.getApplication())
				.getExtraAttribute("base_url"));
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		System.out.println("AppActivity started; platform server at " + NetworkUtil.getBaseUrl());

		// Granting on the shadow application makes later permission checks pass; the result call
		// below then tells the activity, which forwards it to the platform.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.PERMISSIONS);
		int[] granted = new int[PermissionConfig.PERMISSIONS.length];
		// Every entry is PERMISSION_GRANTED, one per requested permission.
		java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
		game.get().onRequestPermissionsResult(1000, PermissionConfig.PERMISSIONS, granted);

		String result = null;
		// Polls for up to 20 seconds: each pass runs queued main-thread work and then keeps the
		// last AppActivity log message. result stays null on a timeout.
		for (long end = System.currentTimeMillis() + 20000; result == null && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity")) {
				result = item.msg;
			}
			// The pause lets background threads make progress between passes.
			Thread.sleep(50);
		}
		System.out.println("Init callback: " + result);
		System.out.println("udid: " + GalvolinController.getInstance().getSystemInfo().udid);
		// Driving the activity through destroy runs GalvolinPlatform.release.
		game.pause().stop().destroy();
	}
}
