/*
 * Controls the floating toolbar's visibility and lifetime, and lets an Activity attach an
 * AccountEventHandler to it.
 */
package com.galvolin.manager;

import android.app.Activity;

import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.utils.NotProguard;

/**
 * The floating toolbar shown over the game.
 */
public interface ToolBarManager extends NotProguard {

	void show();

	void hide();

	void release();

	void registerAccountEvent(Activity activity, AccountEventHandler handler);
}
