/*
 * Checks the runtime permissions listed in PermissionConfig.PERMISSIONS, asks the user for any
 * that are denied, and reports the outcome through the shared static callback. checkPermissions
 * collects the missing permissions into pendingPermissions and then either requests them with code
 * 1000 or reports success at once. The host activity must pass its permission result to
 * onRequestPermissionsResult, which reports success only when no result was a denial. After either
 * path, when the controller is not on a third platform, the overlay-drawing settings screen is
 * opened with code 1001.
 */
package com.galvolin.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.galvolin.engine.controller.PermissionConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.Debug;

import java.util.ArrayList;

public class PermissionHelper {
	/**
	 * Denied permissions found by the latest collectMissingPermissions call; it is cleared and
	 * refilled there and turned into the request array when the request is sent.
	 */
	protected static ArrayList<String> pendingPermissions = new ArrayList<String>();

	/**
	 * Receives the outcome of the check; SystemInfo installs it, and it is read without a null
	 * check on releases before M, so it should be set before checkPermissions runs.
	 */
	public static PermissionCallback callback;

	/**
	 * 向用户请求权限
	 * 
	 * @param requestCode
	 * @param context
	 */
	@SuppressLint("NewApi")
	private static void requestPendingPermissions(int requestCode, Context context) {
		((Activity) context).requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), requestCode);
	}

	/* 用户请求权限后期 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context context) {
	    // Starting at true means an empty grantResults array counts as all granted.
	    boolean allGranted = true;
	    for (int i = 0; i < grantResults.length;i++) {
            // One denial keeps the flag false for the rest of the loop, e.g. results {GRANTED,
            // DENIED} end as false and lead to onCheckFailed.
            allGranted = allGranted && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        if(callback != null){
	        if(allGranted){
	            callback.onCheckSuccess();
            }
            else{
	            callback.onCheckFailed();
            }
        }
        // The overlay request follows the outcome whether the permissions were granted or denied.
        if (!GalvolinController.getInstance().isThirdPlatform()) {
            requestOverlayPermission(context);
        }
	}

	@SuppressLint("NewApi")
	public static void checkPermissions(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int result = collectMissingPermissions(context);
			// collectMissingPermissions returns 2 when at least one permission is denied and 1
			// otherwise.
			if (result == 2 || result == 0) {
				requestPendingPermissions(1000, context);
			} else {
				if(callback != null){
					callback.onCheckSuccess();
				}
                if (!GalvolinController.getInstance().isThirdPlatform()) {
                    requestOverlayPermission(context);
                }
			}
		} else {
		    callback.onCheckSuccess();
        }
	}

	@SuppressLint("NewApi")
	private static int collectMissingPermissions(Context context) {
		// Clearing first keeps permissions granted since an earlier call from being requested
		// again.
		pendingPermissions.clear();

		for (String f : PermissionConfig.PERMISSIONS)
			if (context.checkSelfPermission(f) == PackageManager.PERMISSION_DENIED)
				pendingPermissions.add(f);

		if (pendingPermissions != null && pendingPermissions.size() > 0) {
			return 2;
		}

		return 1;
	}

    @SuppressLint("NewApi")
    private static void requestOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Only an Activity can start the settings screen for a result, and apps that can
                // already draw overlays are not sent there.
                if(context instanceof Activity && !Settings.canDrawOverlays(context)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The package: URI opens the settings page for this app rather than the
                    // general list.
                    intent.setData(Uri.parse("package:" + context.getApplicationInfo().packageName));
                    ((Activity) context).startActivityForResult(intent, 1001);
                }
            } catch (Exception e) {
                // Failures are logged and swallowed so the permission flow continues.
                Debug.w("PermissionHelper", "requestExtraPermissions");
                Debug.w(e);
            }
        }
    }
}
