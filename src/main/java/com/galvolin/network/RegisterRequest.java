/*
 * Posts a username and password to the register path. On code 0 it returns the answer's account,
 * sign and user id together with the password kept from the constructor; otherwise it returns the
 * code and message.
 */
package com.galvolin.network;


import org.json.JSONObject;

/**
 * Registers a new account with a username and password.
 */
public abstract class RegisterRequest extends BaseRequest {

	private final String password;

	public RegisterRequest(String username, String password) {
		super("/user/register");
		this.password = password;
		put("username", username);
		put("password", password);
	}

	@Override
	protected void onResponse(int code, String msg, JSONObject data) {
		if (code == 0) {
			onRegisterSuccess(data.optString("account"), password, data.optString("sign"), data.optString("user_id"));
		} else {
			onFailure(code, msg);
		}
	}

	protected abstract void onRegisterSuccess(String account, String password, String sign, String userId);

	protected abstract void onFailure(int code, String errorMessage);
}
