/*
 * Posts the channel id, the SDK version and the app version to the version check path, then splits
 * the answer by its code.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.PackConfig;

import org.json.JSONObject;

/**
 * Asks the server whether this app version must or may be updated; the answer's data holds
 * "update_version" when an update exists.
 */
public abstract class VersionChecker extends BaseRequest {

	public VersionChecker() {
		super("/sdk/check_version");
		put("channel_id", GalvolinController.getInstance().getChannelId());
		put("sdk_version", PackConfig.sdkVersion);
		put("app_version", GalvolinController.getInstance().getSystemInfo().app_version);
	}

	@Override
	protected void onResponse(int code, String msg, JSONObject data) {
		if (code == 0) {
			// The code passed on is always 0, since only this branch calls onCheckSuccess, and the
			// data object is never null.
			onCheckSuccess(code, data);
		} else {
			onCheckFailed(code, msg);
		}
	}

	protected abstract void onCheckSuccess(int errCode, JSONObject result);

	protected abstract void onCheckFailed(int errCode, String message);
}
