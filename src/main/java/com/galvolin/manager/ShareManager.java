/*
 * Declares the share call and ShareRequest, a two-field bean of text and link that starts with
 * both fields null; the outcome is meant for the given ShareHandler.
 */
package com.galvolin.manager;

import android.app.Activity;

import com.galvolin.event.handler.ShareHandler;
import com.galvolin.utils.NotProguard;

public interface ShareManager extends NotProguard {

	/**
	 * Sends the request to the app whose package the channel id names.
	 */
	void requestShare(Activity activity, String shareChannelId, ShareRequest request, ShareHandler handler);

	/**
	 * The text and link to share.
	 */
	class ShareRequest implements NotProguard {
		/**
		 * Either field may stay null, because neither setter checks its value.
		 */
		private String text;
		private String link;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}
}
