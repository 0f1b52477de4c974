/*
 * requestLogin prepares the sign-in helpers on first use, swaps in the game's login handler and
 * opens the login screen. requestLogout clears the session and announces who was logged out. Game
 * user info is sent as a tracked event.
 */
package com.galvolin.engine.manager.impl;

import android.app.Activity;
import android.content.Intent;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.event.EventManager;
import com.galvolin.event.UserLogoutEvent;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.manager.TrackManager;
import com.galvolin.manager.UserManager;
import com.galvolin.ui.origin.OriginalLoginActivity;

import java.util.Map;

/**
 * Login through the SDK's login screen, logout, and the game's user info.
 */
public class UserManagerImpl implements UserManager {

	private UserLoginHandler loginHandler;
	private UserLogoutHandler logoutHandler;
	private GoogleSignInHelper googleSignInHelper;
	private FacebookSignInHelper facebookSignInHelper;

	@Override
	public void requestLogin(Activity activity, UserLoginHandler handler) {
		// Both helpers are created together on the first login and set up with that call's
		// activity. They are never recreated, and their getters return null until that first
		// login.
		if (googleSignInHelper == null) {
			googleSignInHelper = new GoogleSignInHelper();
			googleSignInHelper.init(activity);
			facebookSignInHelper = new FacebookSignInHelper();
			facebookSignInHelper.init();
		}
		loginHandler = events().replaceEventHandler(loginHandler, handler);
		activity.startActivity(new Intent(activity, OriginalLoginActivity.class));
	}

	@Override
	public void requestLogout(UserLogoutHandler handler) {
		logoutHandler = events().replaceEventHandler(logoutHandler, handler);
		// The user is read before the session is cleared, so the event names who logged out, or
		// holds null when nobody was logged in.
		User user = GalvolinController.getInstance().getUserSession().getActiveUser();
		GalvolinController.getInstance().getUserSession().setActiveUser(null);
		events().dispatchEvent(new UserLogoutEvent(user));
	}

	@Override
	public void updateGameUserInfo(GameUserInfo gameUserInfo) {
		// The info's type becomes the event name, and every map entry becomes a parameter.
		TrackManager.EventBuilder event = new TrackManager.EventBuilder(gameUserInfo.getType());
		for (Map.Entry<String, String> entry : gameUserInfo.toMap().entrySet()) {
			event.put(entry.getKey(), entry.getValue());
		}
		GalvolinController.getInstance().getTrackManager().trackEvent(event);
	}

	public GoogleSignInHelper getGoogleSignInHelper() {
		return googleSignInHelper;
	}

	public FacebookSignInHelper getFacebookSignInHelper() {
		return facebookSignInHelper;
	}

	private static EventManager events() {
		return GalvolinController.getInstance().getEventManager();
	}
}
