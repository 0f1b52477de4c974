/*
 * Holds the user in a volatile field, and getSessionId reads it only once, so a logout in between
 * cannot null it after the check.
 */
package com.galvolin.engine.controller;

import com.galvolin.entity.User;

/**
 * The logged-in user; the user's token is the server session.
 */
public class UserSession {

	private volatile User activeUser;

	public User getActiveUser() {
		return activeUser;
	}

	public void setActiveUser(User user) {
		activeUser = user;
	}

	public String getSessionId() {
		User user = activeUser;
		return user == null ? null : user.getToken();
	}
}
