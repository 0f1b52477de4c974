/*
 * Defines trackEvent together with EventBuilder, the chainable holder of a name and parameters
 * that trackEvent takes.
 */
package com.galvolin.manager;

import com.galvolin.utils.NotProguard;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the SDK's own named events (orders, registrations, game user info) to the server.
 */
public interface TrackManager extends NotProguard {

	void trackEvent(EventBuilder event);

	class EventBuilder {
		private final String name;
		private final Map<String, String> params = new HashMap<String, String>();

		public EventBuilder(String name) {
			this.name = name;
		}

		/**
		 * Returns this for chaining; a repeated key overwrites the earlier value, so
		 * put("a","1").put("a","2") leaves a=2.
		 */
		public EventBuilder put(String key, String value) {
			params.put(key, value);
			return this;
		}

		public String getName() {
			return name;
		}

		/**
		 * Returns the live map, so any change the caller makes also changes the builder.
		 */
		public Map<String, String> getParams() {
			return params;
		}
	}
}
