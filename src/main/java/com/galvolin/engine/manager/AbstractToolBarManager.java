/*
 * Holds the activity through a soft reference, so getActivityContext returns null before
 * activityRef is set and once the activity has been collected.
 */
package com.galvolin.engine.manager;

import android.app.Activity;

import com.galvolin.manager.ToolBarManager;

import java.lang.ref.SoftReference;

public abstract class AbstractToolBarManager implements ToolBarManager {

	protected SoftReference<Activity> activityRef;

	protected Activity getActivityContext() {
		return activityRef == null ? null : activityRef.get();
	}
}
