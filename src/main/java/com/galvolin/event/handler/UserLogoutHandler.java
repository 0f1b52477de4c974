/*
 * Reports a UserLogoutEvent to the game's subclass.
 */
package com.galvolin.event.handler;

import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLogoutEvent;

/**
 * The game's answer to a logout request.
 */
public abstract class UserLogoutHandler implements EventHandler {

	@Handle(UserLogoutEvent.class)
	private void onUserLogout(UserLogoutEvent event) {
		// A null user means no one was logged in, so there is nobody to hand to onLogoutSuccess.
		if (event.getUser() == null) {
			onUserNotLogin();
		} else {
			onLogoutSuccess(event.getUser());
		}
	}

	protected abstract void onUserNotLogin();

	protected abstract void onLogoutSuccess(User user);
}
