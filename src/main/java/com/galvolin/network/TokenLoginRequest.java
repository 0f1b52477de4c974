/*
 * Posts the platform, the token and each extra as top-level keys to the token login path, then
 * reports either the session fields or the failure message.
 */
package com.galvolin.network;


import org.json.JSONObject;

import java.util.Map;

/**
 * Logs in with a third platform's token; the extras carry the platform's user id as "tp_uid".
 * The server makes the user on first sight and then answers is_new.
 */
public abstract class TokenLoginRequest extends BaseRequest {

	private final Map<String, String> extras;

	public TokenLoginRequest(String platform, String token, Map<String, String> extras) {
		super("/user/token_login");
		this.extras = extras;
		put("platform", platform);
		put("token", token);
		// Extras are merged after platform and token, so an extra named platform or token would
		// overwrite them.
		putAll(extras);
	}

	@Override
	protected void onResponse(int code, String msg, JSONObject data) {
		if (code == 0) {
			onLoginSuccess(data.optString("user_id"), data.optString("platform_user_name"),
					data.optString("session_id"), data.optString("token"), data.optString("nickname"), extras,
					data.optBoolean("is_new"));
		} else {
			// Only the message reaches the failure callback; the code, including -1 for no
			// connection, is dropped.
			onLoginFailed(msg);
		}
	}

	protected abstract void onLoginSuccess(String userId, String platformUserName, String sessionId, String token,
			String nickname, Map<String, String> extras, boolean isNew);

	protected abstract void onLoginFailed(String errorMsg);
}
