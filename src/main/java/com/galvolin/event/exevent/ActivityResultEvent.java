/*
 * Immutable; carries the three values of onActivityResult unchanged, so handlers match their own
 * request code and may receive a null data intent.
 */
package com.galvolin.event.exevent;

import android.content.Intent;

/**
 * An activity result that reached the game's activity or the login screen.
 */
public class ActivityResultEvent {

	private final int requestCode;
	private final int resultCode;
	private final Intent data;

	public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public Intent getData() {
		return data;
	}
}
