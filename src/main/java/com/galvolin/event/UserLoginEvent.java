/*
 * Immutable; the controller's loginAs always sends code 0, and AccountEventHandler ignores every
 * other code.
 */
package com.galvolin.event;

import com.galvolin.entity.User;

/**
 * Code 0: logged in as the user; 1: the user cancelled; 2: the login failed.
 */
public class UserLoginEvent {

	private final int code;
	private final User user;

	public UserLoginEvent(int code, User user) {
		this.code = code;
		this.user = user;
	}

	public int getCode() {
		return code;
	}

	public User getUser() {
		return user;
	}
}
