/*
 * A Cocos2d-x activity that starts GalvolinPlatform in onCreate and forwards every life-cycle,
 * intent, result, configuration, back and permission event to it. Each event is forwarded after
 * the superclass has run, except on destroy.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.galvolin.engine.GalvolinPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the platform and hands it the activity's life cycle.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GalvolinPlatform.init(this, new GalvolinPlatform.PlatformInitCompleteCallback() {
			@Override
			public void onPlatformInitComplete(int platformInitResult) {
				// The "AppActivity" tag and the "platform init result" text are what Start and
				// GameTestCase read from the log to know init has finished, so changing either
				// breaks them.
				Log.i("AppActivity", "platform init result " + platformInitResult);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		GalvolinPlatform.onActivityStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		GalvolinPlatform.onActivityRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GalvolinPlatform.onActivityResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GalvolinPlatform.onActivityPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GalvolinPlatform.onActivityStop();
	}

	@Override
	protected void onDestroy() {
		// The platform is released before the superclass tears the activity down, the reverse of
		// the other forwards.
		GalvolinPlatform.release();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GalvolinPlatform.onActivityNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GalvolinPlatform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		GalvolinPlatform.onActivityConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// The superclass handles the press first, so the activity may already be finishing when
		// the platform hears of it.
		super.onBackPressed();
		GalvolinPlatform.onActivityBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The tests call this method directly with their own granted results, and the platform
		// receives those results through here.
		GalvolinPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
