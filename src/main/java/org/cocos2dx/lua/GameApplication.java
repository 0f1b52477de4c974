/*
 * Forwards the application's base-context attach, create and terminate calls to GalvolinPlatform,
 * so the platform can set up before the first activity.
 */
package org.cocos2dx.lua;

import android.app.Application;
import android.content.Context;

import com.galvolin.engine.GalvolinPlatform;

/**
 * The game's application: reads the platform's settings before any activity starts.
 */
public class GameApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Called after super, so the base context is attached when the platform receives it.
		GalvolinPlatform.onApplicationAttachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GalvolinPlatform.onApplicationCreate(this);
	}

	@Override
	public void onTerminate() {
		// On terminate the platform goes first, matching the release order in AppActivity.
		GalvolinPlatform.onApplicationTerminate(this);
		super.onTerminate();
	}
}
