/*
 * When the service is created, it adds an inflated layout to the window manager as a non-focusable
 * overlay anchored at the top-start corner, and it removes that view when the service is
 * destroyed. Binding returns ServiceBinder, through which a client gets the service and switches
 * the view's visibility.
 */
package com.galvolin.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.galvolin.utils.TR;

/**
 * Holds the floating toolbar icon, an overlay window over the game, while the game is bound to it.
 */
public class SuspensionWindowService extends Service {

	private final IBinder binder = new ServiceBinder();
	private WindowManager windowManager;
	private View floatView;

	public class ServiceBinder extends Binder {
		public SuspensionWindowService getService() {
			return SuspensionWindowService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		floatView = LayoutInflater.from(this).inflate(TR.layout.gg_float_layout, null);
		// FLAG_NOT_FOCUSABLE keeps key input, such as the back key, going to the game window
		// underneath, and TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.START | Gravity.TOP;
		windowManager.addView(floatView, params);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setFloatViewVisible(boolean visible) {
		// GONE is used rather than INVISIBLE, so the hidden overlay takes up no space and receives
		// no touches.
		floatView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroy() {
		windowManager.removeView(floatView);
		super.onDestroy();
	}
}
