/*
 * Swaps in the game's handler, builds a plain-text send intent aimed at one package, and reports
 * through a ShareEvent whether that intent could be started. The static send helper is also used
 * for invitations.
 */
package com.galvolin.engine.manager.impl;

import android.app.Activity;
import android.content.Intent;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.ShareEvent;
import com.galvolin.event.handler.ShareHandler;
import com.galvolin.manager.ShareManager;
import com.galvolin.utils.Debug;

/**
 * Shares text and a link through the app whose package the channel id names.
 */
public class ShareManagerImpl implements ShareManager {

	private ShareHandler handler;

	@Override
	public void requestShare(Activity activity, String shareChannelId, ShareRequest request, ShareHandler handler) {
		this.handler = GalvolinController.getInstance().getEventManager().replaceEventHandler(this.handler, handler);
		// Text and link are joined with one space, so text Play and link L give Play L; no subject
		// is set.
		boolean sent = send(activity, shareChannelId, null, request.getText() + " " + request.getLink());
		GalvolinController.getInstance().getEventManager().dispatchEvent(new ShareEvent(sent));
	}

	/**
	 * Starts the app of the given package with an ACTION_SEND of the text; false when no such app
	 * can take it.
	 */
	static boolean send(Activity activity, String packageName, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
				.putExtra(Intent.EXTRA_TEXT, text);
		// Invitations pass their title here; shares pass null and get no subject.
		if (subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		// Checked first because startActivity throws when no activity matches the intent.
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			Debug.w("ShareManagerImpl", "no app to take the share: " + packageName);
			return false;
		}
		activity.startActivity(intent);
		return true;
	}
}
