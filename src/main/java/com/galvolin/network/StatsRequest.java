/*
 * Sends any map of string values to the given path and only logs a warning when the code is not 0,
 * so callers learn nothing of the outcome.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;

import org.json.JSONObject;

import java.util.Map;

/**
 * Posts statistics (tracked events, game actions, life stats, the open action); nothing waits
 * for the answer.
 */
public class StatsRequest extends BaseRequest {

	public StatsRequest(String path, Map<String, String> values) {
		super(path);
		putAll(values);
	}

	@Override
	protected void onResponse(int code, String msg, JSONObject data) {
		if (code != 0) {
			Debug.w("StatsRequest", "post failed: " + code + " " + msg);
		}
	}
}
