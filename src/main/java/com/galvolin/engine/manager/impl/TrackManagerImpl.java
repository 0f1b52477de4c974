/*
 * Both methods take the simple device info, add the caller's values and post them to a stats path.
 * The fixed keys are put last, so a caller value under the same key is overwritten.
 */
package com.galvolin.engine.manager.impl;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.manager.StatisticManager;
import com.galvolin.manager.TrackManager;
import com.galvolin.network.StatsRequest;

import java.util.Map;

/**
 * Posts tracked events and game actions, each with the simple system info.
 */
public class TrackManagerImpl implements TrackManager, StatisticManager {

	@Override
	public void trackEvent(EventBuilder event) {
		Map<String, String> values = GalvolinController.getInstance().getSystemInfo().getSimpleSystemInfo();
		values.putAll(event.getParams());
		// For example, a param named event is replaced by the event's name.
		values.put("event", event.getName());
		new StatsRequest("/stats/track", values).connect();
	}

	@Override
	public void trackEvent(String category, String action, Map<String, String> labels) {
		Map<String, String> values = GalvolinController.getInstance().getSystemInfo().getSimpleSystemInfo();
		values.putAll(labels);
		values.put("category", category);
		values.put("action", action);
		new StatsRequest("/stats/statistic", values).connect();
	}
}
