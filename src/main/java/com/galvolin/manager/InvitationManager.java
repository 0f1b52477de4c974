/*
 * Lets the game ask for an invitation from an Activity with a title and a message, and names the
 * InvitationHandler that is to take the answer.
 */
package com.galvolin.manager;

import android.app.Activity;

import com.galvolin.event.handler.InvitationHandler;
import com.galvolin.utils.NotProguard;

public interface InvitationManager extends NotProguard {

	void requestInvitation(Activity activity, String inviteTitle, String inviteMsg, InvitationHandler handler);
}
