/*
 * Thin wrappers on android.util.Log. Each level has one form using the fixed tag and one taking
 * the caller's tag, and the Throwable forms log the stack trace.
 */
package com.galvolin.utils;

import android.util.Log;

/**
 * The SDK's log, on android.util.Log under the tag "Galvolin" unless a tag is given.
 */
public class Debug implements NotProguard {

	private static final String TAG = "Galvolin";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void w(Throwable e) {
		Log.w(TAG, e);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(Throwable e) {
		// Logs an empty message, so the stack trace is the whole entry.
		Log.e(TAG, "", e);
	}

	public static void e(String msg, Throwable e) {
		Log.e(TAG, msg, e);
	}
}
