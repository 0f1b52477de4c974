/*
 * Adds nothing to TokenLoginRequest: it uses the same path, parameters and answer handling under
 * its own type.
 */
package com.galvolin.network;

import java.util.Map;

/**
 * The token login with a Google id token.
 */
public abstract class GoogleLoginRequest extends TokenLoginRequest {

	public GoogleLoginRequest(String platform, String token, Map<String, String> extras) {
		super(platform, token, extras);
	}
}
