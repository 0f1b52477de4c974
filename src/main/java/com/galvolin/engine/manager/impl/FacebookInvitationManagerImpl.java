/*
 * Swaps in the game's handler and hands the title and message to the shared send helper, aimed at
 * FACEBOOK_PACKAGE. The result is then dispatched as an InvitationEvent.
 */
package com.galvolin.engine.manager.impl;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.InvitationEvent;
import com.galvolin.event.handler.InvitationHandler;
import com.galvolin.manager.InvitationManager;

/**
 * Sends invitations through the Facebook app.
 */
public class FacebookInvitationManagerImpl implements InvitationManager {

	static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	private InvitationHandler handler;

	@Override
	public void requestInvitation(Activity activity, String inviteTitle, String inviteMsg, InvitationHandler handler) {
		this.handler = GalvolinController.getInstance().getEventManager().replaceEventHandler(this.handler, handler);
		boolean sent = ShareManagerImpl.send(activity, FACEBOOK_PACKAGE, inviteTitle, inviteMsg);
		// Dispatched right after the send, so success means an app accepted the intent, not that
		// anyone was invited.
		GalvolinController.getInstance().getEventManager().dispatchEvent(new InvitationEvent(sent));
	}
}
