/*
 * Passes a scene tag id straight through to Bugly's CrashReport for the given context, so later
 * crash reports carry that tag.
 */
package com.galvolin.utils;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Tags Bugly's crash reports with the scene the SDK is in; the tags come from PackConfig.
 */
public class BuglyHelper {

	public static void setUserSceneTag(Context context, int tagId) {
		CrashReport.setUserSceneTag(context, tagId);
	}
}
