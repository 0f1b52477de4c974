/*
 * A subclass names its path and fills params in its constructor, and the caller then runs
 * connect(). params is serialized only when post() runs. onResponse runs on the worker thread, so
 * a subclass must switch to the UI thread itself before touching views.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.Debug;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One call to the platform server: connect() posts the parameters as JSON to the base URL plus
 * the path on a thread of its own, and hands the answer {"code":…,"msg":…,"data":{…}} to onResponse
 * on that thread. Every request names the app; code -1 means the server could not be reached.
 */
public abstract class BaseRequest {

	public static final int NETWORK_ERROR = -1;

	private final String path;
	protected final JSONObject params = new JSONObject();

	protected BaseRequest(String path) {
		this.path = path;
		// This runs before the subclass constructor body, so app_id is put into every request
		// before any other key.
		put("app_id", GalvolinController.getInstance().getAppId());
	}

	protected void put(String key, Object value) {
		try {
			// null is turned into JSONObject.NULL so the key is still sent, as a JSON null,
			// instead of being dropped.
			params.put(key, value == null ? JSONObject.NULL : value);
		} catch (Exception e) {
			// JSON refuses some values, such as NaN numbers, and that refusal surfaces as an
			// unchecked exception that names the key.
			throw new IllegalArgumentException(key, e);
		}
	}

	protected void putAll(Map<String, String> values) {
		for (Map.Entry<String, String> entry : values.entrySet()) {
			put(entry.getKey(), entry.getValue());
		}
	}

	public void connect() {
		new Thread("galvolin-request" + path) {
			@Override
			public void run() {
				JSONObject answer;
				try {
					answer = new JSONObject(post());
				} catch (Exception e) {
					Debug.w("BaseRequest", path + " failed: " + e);
					onResponse(NETWORK_ERROR, String.valueOf(e.getMessage()), new JSONObject());
					return;
				}
				// A body that parses but has no code counts as NETWORK_ERROR, and a missing data
				// object becomes an empty one, so subclasses can call opt methods without a null
				// check.
				JSONObject data = answer.optJSONObject("data");
				onResponse(answer.optInt("code", NETWORK_ERROR), answer.optString("msg"),
						data == null ? new JSONObject() : data);
			}
		}.start();
	}

	private String post() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(NetworkUtil.getBaseUrl() + path).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(params.toString().getBytes("UTF-8"));
		out.close();
		// Status 400 and above is read from the error stream, so connect() still parses the body
		// of a server error as JSON.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();
		connection.disconnect();
		return body.toString("UTF-8");
	}

	protected abstract void onResponse(int code, String msg, JSONObject data);
}
