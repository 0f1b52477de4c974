/*
 * Posts the username and password to the login path, then reshapes the answer into flat strings
 * and a map for onLoginSuccess.
 */
package com.galvolin.network;


import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Logs in with a username and password; the answer's sign is the session.
 */
public abstract class LoginRequest extends BaseRequest {

	private final String password;

	public LoginRequest(String username, String password) {
		super("/user/login");
		// The password is kept so the success callback can hand it back, because the answer does
		// not carry it.
		this.password = password;
		put("username", username);
		put("password", password);
	}

	@Override
	protected void onResponse(int code, String msg, JSONObject data) {
		if (code != 0) {
			onFailure(code, msg);
			return;
		}
		Map<String, String> realNameData = new HashMap<String, String>();
		// Every real_name entry is copied as a string, so {"age":18} gives "18"; without real_name
		// the map is empty, never null.
		JSONObject realName = data.optJSONObject("real_name");
		if (realName != null) {
			for (Iterator<String> keys = realName.keys(); keys.hasNext();) {
				String key = keys.next();
				realNameData.put(key, realName.optString(key));
			}
		}
		onLoginSuccess(data.optString("account"), password, data.optString("sign"), data.optString("user_id"),
				data.optString("user_name"), data.optString("is_auto_certify"), realNameData);
	}

	protected abstract void onLoginSuccess(String account, String password, String sign, String userId,
			String userName, String isAutoCertify, Map<String, String> realNameData);

	protected abstract void onFailure(int code, String errorMessage);
}
