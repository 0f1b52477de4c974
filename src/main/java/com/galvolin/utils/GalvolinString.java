/*
 * Holds the texts as public static fields, which are null until assigned; VerifyUtil returns them
 * as its messages.
 */
package com.galvolin.utils;

/**
 * Texts the SDK shows. Each field holds the string resource named "tivic_" + the field's name;
 * GalvolinController fills them at init.
 */
public class GalvolinString implements NotProguard {
	/**
	 * The verify methods return null for valid input, so these fields must be filled before any
	 * input is checked, or a refusal would also come back as null.
	 */
	public static String payment_alertdialog_title;
	public static String perssion_toast_show_text;
	public static String title_register_success;
	public static String update_check_content_failed;
	public static String update_check_content_net_error;
	public static String update_check_title_failed;
	public static String update_check_title_net_error;
	public static String username_blank;
	public static String username_format_incorrect;
	public static String password_blank;
	public static String password_format_incorrect;
	public static String confirm_password_blank;
	public static String confirm_password_differ;
}
