/*
 * Stand-in for the AppsFlyer SDK (an ad service, not rebuilt): only the device id the game reads,
 * computed from the device's Build fields so that it is the same on every call on one device.
 */
package com.appsflyer;

import android.os.Build;

import java.util.UUID;

public class AppsFlyerLib {

	private static final AppsFlyerLib instance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public String getUniquePsuedoID() {
		String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
				+ Build.MODEL + Build.PRODUCT;
		return UUID.nameUUIDFromBytes(device.getBytes()).toString();
	}
}
