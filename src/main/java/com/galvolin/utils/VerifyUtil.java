/*
 * Each verify method first reports blank input through notEmpty, then checks the format or the
 * match with a whole-string regex or equals, taking its messages from GalvolinString.
 */
package com.galvolin.utils;

/**
 * Input checks. Each verify method returns null for valid input, else the message to show.
 * A username is 4 to 20 letters, digits or underscores; a password 6 to 20 characters without
 * spaces.
 */
public class VerifyUtil {

	public static boolean notEmpty(String value) {
		// Trims before measuring, so " " counts as empty, and null is handled first.
		return value != null && value.trim().length() > 0;
	}

	public static String verifyUsername(String username) {
		if (!notEmpty(username)) {
			return GalvolinString.username_blank;
		}
		// \w covers letters, digits and underscore: "abc" fails at three characters, while "ab_12"
		// passes. A leading space also fails, because only notEmpty trims.
		return username.matches("\\w{4,20}") ? null : GalvolinString.username_format_incorrect;
	}

	public static String verifyPassword(String password) {
		if (!notEmpty(password)) {
			return GalvolinString.password_blank;
		}
		return password.matches("\\S{6,20}") ? null : GalvolinString.password_format_incorrect;
	}

	public static String verifyPasswordMatch(String password, String confirmPassword) {
		if (!notEmpty(confirmPassword)) {
			return GalvolinString.confirm_password_blank;
		}
		// Only the confirmation is checked for blank; a null password never equals it and gives
		// the mismatch message.
		return confirmPassword.equals(password) ? null : GalvolinString.confirm_password_differ;
	}
}
