/*
 * Turns a ShareEvent into onShareSuccess or onShareFailed on the game's subclass, chosen by its
 * success flag; nothing else of the event is passed on.
 */
package com.galvolin.event.handler;

import com.galvolin.event.Handle;
import com.galvolin.event.ShareEvent;

/**
 * The game's answer to a share request.
 */
public abstract class ShareHandler implements EventHandler {

	@Handle(ShareEvent.class)
	private void onShareEvent(ShareEvent event) {
		if (event.isSuccess()) {
			onShareSuccess();
		} else {
			onShareFailed();
		}
	}

	protected abstract void onShareSuccess();

	protected abstract void onShareFailed();
}
