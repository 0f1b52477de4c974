/*
 * Offers one call that takes a category, an action and a map of string labels.
 */
package com.galvolin.manager;

import com.galvolin.utils.NotProguard;

import java.util.Map;

/**
 * Posts the game's own actions to the server.
 */
public interface StatisticManager extends NotProguard {

	void trackEvent(String category, String action, Map<String, String> labels);
}
