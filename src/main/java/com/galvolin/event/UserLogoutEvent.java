/*
 * Immutable; AccountEventHandler ignores it when the user is null.
 */
package com.galvolin.event;

import com.galvolin.entity.User;

/**
 * A logout request; the user is the one logged out, null when nobody was logged in.
 */
public class UserLogoutEvent {

	private final User user;

	public UserLogoutEvent(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}
}
