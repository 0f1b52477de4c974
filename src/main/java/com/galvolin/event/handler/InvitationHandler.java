/*
 * Turns an InvitationEvent into one of two calls on the game's subclass, chosen by the event's
 * success flag; the event itself is not passed on.
 */
package com.galvolin.event.handler;

import com.galvolin.event.Handle;
import com.galvolin.event.InvitationEvent;

/**
 * The game's answer to an invitation request.
 */
public abstract class InvitationHandler implements EventHandler {

	@Handle(InvitationEvent.class)
	private void onInvitationEvent(InvitationEvent event) {
		if (event.isSuccess()) {
			onInvitationSuccess();
		} else {
			onInvitationFailed();
		}
	}

	protected abstract void onInvitationSuccess();

	protected abstract void onInvitationFailed();
}
