/*
 * Loads SDK-wide integers from the host app's manifest meta-data into public static fields:
 * init(Application) has to run before anything reads the Bugly config or the six scene tags, which
 * stay 0 until then, while the version fields are fixed constants.
 */
package com.galvolin.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 项目的配置
 * 
 * 
 */
public class PackConfig implements NotProguard {

	/** Bugly 配置参数 */
	public static int buglyConfig;

	/** scene tag 参数 */
	public static int SCENE_TAG_SDK_INIT;
	public static int SCENE_TAG_SDK_LOGIN;
	public static int SCENE_TAG_SDK_PAYMENT;
	public static int SCENE_TAG_SDK_USERCENTER;
	public static int SCENE_TAG_SDK_EXIT;
	public static int SCENE_TAG_SDK_GAME;

	/** 版本信息引用 */
	public static final String sdkVersion = "2.0.2";

	public static final int buildSerial = 3;

	public static final int buildVersion = 0;

	/**
	 * A compile-time constant, inlined into callers the same way as sdkVersion.
	 */
	public static final String buildVersionName = sdkVersion;

	/** 初始化 */
	public static void init(Application application) {
		try {
			ApplicationInfo appInfo = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(),
							PackageManager.GET_META_DATA);

			// Bundle.getInt yields 0 for a missing or non-integer key; if the manifest has no
			// meta-data at all, metaData is null and the catch below runs before any field
			// changes.
			buglyConfig = appInfo.metaData.getInt("GG_BUGLY_CONFIG");

			SCENE_TAG_SDK_INIT = appInfo.metaData.getInt("GG_SCENE_TAG_SDK_INIT");
			SCENE_TAG_SDK_LOGIN = appInfo.metaData.getInt("GG_SCENE_TAG_SDK_LOGIN");
			SCENE_TAG_SDK_PAYMENT = appInfo.metaData.getInt("GG_SCENE_TAG_SDK_PAYMENT");
			SCENE_TAG_SDK_USERCENTER = appInfo.metaData.getInt("GG_SCENE_TAG_SDK_USERCENTER");
			SCENE_TAG_SDK_EXIT = appInfo.metaData.getInt("GG_SCENE_TAG_SDK_EXIT");
			SCENE_TAG_SDK_GAME = appInfo.metaData.getInt("GG_SCENE_TAG_SDK_GAME");

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("PackConfig", "Package Name Not Found Exception");
		}
	}
}
