/*
 * Shows and hides a floating user-center view that lives in SuspensionWindowService. show starts
 * and binds the service when no instance is held yet, then posts a visibility change to the main
 * thread; the binding callback stores the service and makes the view visible. hide only posts the
 * view gone. release unbinds and stops the service and drops the reference, so the next show
 * starts it again. Account event handlers are passed straight to the engine's event manager.
 */
package com.galvolin.engine.manager.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractToolBarManager;
import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.service.SuspensionWindowService;
import com.galvolin.utils.Debug;

import java.lang.ref.SoftReference;

public final class ToolBarManagerImpl extends AbstractToolBarManager {

	/**
	 * Set only by the binding callback, so it stays null until the bind completes; the visibility
	 * methods do nothing while it is null.
	 */
	private SuspensionWindowService mSusService;

	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				mSusService = ((SuspensionWindowService.ServiceBinder) service).getService();
				mSusService.setFloatViewVisible(true);
			} catch (Exception e) {
				Debug.w(e);
				Debug.w("ToolBarManagerImpl", "onServiceConnected Exception");
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mSusService.setFloatViewVisible(false);

		}
	};

	@SuppressLint("NewApi")
	public ToolBarManagerImpl(Context context) {
		// The context must be an Activity or the cast throws. activityRef comes from the base
		// class and is held through a SoftReference, so this manager alone does not keep the
		// activity reachable.
		activityRef = new SoftReference<Activity>((Activity) context);
	}

	private void requestFloatView(Activity activity) {
		try {
			if (mSusService == null) {
				// From Android M on, the service is not started at all without overlay permission,
				// so show then has no visible effect.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!Settings.canDrawOverlays(activity)) {
						return;
					}
				}
				Intent intent = new Intent(activity, SuspensionWindowService.class);
				// Starting the service as well as binding it keeps it running after an unbind
				// until release calls stopSelf.
				activity.startService(intent);
				activity.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
			}
		} catch (Exception e) {
			mSusService = null;
			Debug.e("ToolBarManagerImpl  requestFloatView", e);
		}
	}

	private void setUserCenterGone() {
		if (null != mSusService) {
			mSusService.setFloatViewVisible(false);
		}
	}

	private void setUserCenterVisible() {
		if (null != mSusService) {
			mSusService.setFloatViewVisible(true);
		}
	}

	private void stopFloatView(Activity activity) {
		if (null != mSusService) {
			if (null != activity) {
				activity.unbindService(mServiceConnection);
			}
		}
	}

	@Override
	public void registerAccountEvent(Activity activity, AccountEventHandler handler) {
		GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
	}

	@Override
	public void hide() {
		GalvolinController.getInstance().post2MainThread(new Runnable() {
			@Override
			public void run() {
				setUserCenterGone();
			}
		});
	}

	@Override
	public void release() {
		// Does nothing until a service has been bound. Afterwards mSusService is null, so a later
		// show starts and binds again.
		if (null != mSusService && null != activityRef) {
			Activity activity = activityRef.get();
			stopFloatView(activity);
			mSusService.stopSelf();
			mSusService = null;
		}
	}

	@Override
	public void show() {
		Activity activity = getActivityContext();
		requestFloatView(activity);
		// Binding completes asynchronously, so on a first show this posted call may find no
		// service yet; in that case onServiceConnected makes the view visible instead.
		GalvolinController.getInstance().post2MainThread(new Runnable() {
			@Override
			public void run() {
				setUserCenterVisible();
			}
		});
	}
}
