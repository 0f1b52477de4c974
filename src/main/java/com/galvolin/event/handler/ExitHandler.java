/*
 * Receives ExitEvents through its private @Handle method, which the event manager finds on this
 * superclass; code 0 calls onExit and any other code calls onCancel.
 */
package com.galvolin.event.handler;

import com.galvolin.event.ExitEvent;
import com.galvolin.event.Handle;

/**
 * The game's answer to the exit dialog.
 */
public abstract class ExitHandler implements EventHandler {

	@Handle(ExitEvent.class)
	private void onExitEvent(ExitEvent event) {
		if (event.getCode() == 0) {
			onExit();
		} else {
			onCancel();
		}
	}

	protected abstract void onCancel();

	protected abstract void onExit();
}
