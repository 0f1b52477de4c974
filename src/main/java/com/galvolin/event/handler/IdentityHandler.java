/*
 * Passes each IdentityEvent delivered to this handler, unchanged, to onIdentity, which is the only
 * method a game subclass writes.
 */
package com.galvolin.event.handler;

import com.galvolin.event.Handle;
import com.galvolin.event.IdentityEvent;

/**
 * The game's receiver of the identity result that comes with a normal login.
 */
public abstract class IdentityHandler implements EventHandler {

	@Handle(IdentityEvent.class)
	private void onIdentityEvent(IdentityEvent event) {
		onIdentity(event);
	}

	protected abstract void onIdentity(IdentityEvent event);
}
