/*
 * Immutable; true once an app took the send intent, false when none could.
 */
package com.galvolin.event;

/**
 * Whether an invitation reached the Facebook app.
 */
public class InvitationEvent {

	private final boolean success;

	public InvitationEvent(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
