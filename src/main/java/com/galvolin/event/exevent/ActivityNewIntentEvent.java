/*
 * Immutable; the intent is held as delivered, not copied.
 */
package com.galvolin.event.exevent;

import android.content.Intent;

/**
 * The game's activity got a new intent.
 */
public class ActivityNewIntentEvent {

	private final Intent intent;

	public ActivityNewIntentEvent(Intent intent) {
		this.intent = intent;
	}

	public Intent getIntent() {
		return intent;
	}
}
