/*
 * Static helpers: one gives the address requests go to, read from the controller's config, and one
 * turns a map into compact JSON text.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;

import org.json.JSONObject;

import java.util.Map;

public class NetworkUtil {

	/**
	 * The platform server's address, the "base_url" of the run config.
	 */
	public static String getBaseUrl() {
		return GalvolinController.getInstance().getConfig().getExtraAttribute("base_url");
	}

	public static String toJsonString(Map<String, String> params) {
		return new JSONObject(params).toString();
	}
}
