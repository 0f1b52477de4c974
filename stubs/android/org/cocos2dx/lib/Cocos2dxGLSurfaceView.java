/*
 * Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView (no renderer here): a plain View whose
 * queueEvent runs each runnable in order on one "GL" thread, as the engine's GL thread would.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends View {

	private static Cocos2dxGLSurfaceView sInstance;

	private final ExecutorService glThread = Executors.newSingleThreadExecutor();

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	public void queueEvent(Runnable runnable) {
		glThread.execute(runnable);
	}
}
