/*
 * Holds the current activity through a weak reference, so the SDK never keeps a finished activity
 * alive.
 */
package com.galvolin.engine.controller;

import android.app.Activity;

import com.galvolin.utils.Debug;

import java.lang.ref.WeakReference;

/**
 * Knows the game's current activity, on which the SDK shows its dialogs and screens.
 */
public class ActivityManager {

	/**
	 * Starts as an empty reference, so getCurrentActivity returns null rather than throwing before
	 * any activity is set.
	 */
	private WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

	public void setCurrentActivity(Activity activity) {
		currentActivity = new WeakReference<Activity>(activity);
	}

	public Activity getCurrentActivity() {
		return currentActivity.get();
	}

	public void onPayActivityDestroyed() {
		Debug.i("ActivityManager", "pay activity destroyed, back on " + getCurrentActivity());
	}
}
