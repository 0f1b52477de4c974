/*
 * Remembers the last logged-in user for each handler. On each successful login or logout event it
 * decides which of the three callbacks to run.
 */
package com.galvolin.event.handler;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.UserLogoutEvent;

/**
 * Tells the game when the account changes: a login, a login as another user than the one logged
 * in, or a logout.
 */
public abstract class AccountEventHandler implements EventHandler {

	/**
	 * Seeded with the session's user at construction, or null if the controller is not yet
	 * initialized.
	 */
	private User loggedIn = GalvolinController.getInstance() == null ? null
			: GalvolinController.getInstance().getUserSession().getActiveUser();

	@Handle(UserLoginEvent.class)
	private void onUserLogin(UserLoginEvent event) {
		if (event.getCode() != 0) {
			return;
		}
		User previous = loggedIn;
		loggedIn = event.getUser();
		// For example, A then B calls onAccountChange, while A then A, or a first login, calls
		// onAccountLogin.
		if (previous != null && !previous.getUserId().equals(loggedIn.getUserId())) {
			onAccountChange();
		} else {
			onAccountLogin();
		}
	}

	@Handle(UserLogoutEvent.class)
	private void onUserLogout(UserLogoutEvent event) {
		if (event.getUser() != null) {
			loggedIn = null;
			onAccountLogout();
		}
	}

	protected abstract void onAccountLogout();

	protected abstract void onAccountChange();

	protected abstract void onAccountLogin();
}
