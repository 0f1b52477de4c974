/*
 * Sorts a UserLoginEvent by its numeric code into one login callback on the game's subclass.
 */
package com.galvolin.event.handler;

import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;

/**
 * The game's answer to a login request.
 */
public abstract class UserLoginHandler implements EventHandler {

	@Handle(UserLoginEvent.class)
	private void onUserLogin(UserLoginEvent event) {
		// Code 0 hands the event's user to onLoginSuccess, code 1 means the player cancelled, and
		// every other code, negative ones included, counts as a failure.
		switch (event.getCode()) {
			case 0:
				onLoginSuccess(event.getUser());
				break;
			case 1:
				onUserCancel();
				break;
			default:
				onLoginFailed();
				break;
		}
	}

	protected abstract void onLoginSuccess(User user);

	protected abstract void onLoginFailed();

	protected abstract void onTPLoginFailed(String message);

	protected abstract void onUserCancel();
}
