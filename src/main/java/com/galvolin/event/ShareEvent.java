/*
 * Immutable; false when no app of the chosen package could take the intent.
 */
package com.galvolin.event;

/**
 * Whether a share reached the target app.
 */
public class ShareEvent {

	private final boolean success;

	public ShareEvent(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
