/*
 * Immutable carrier of the activity's new Configuration, passed as given for handlers to read.
 */
package com.galvolin.event.exevent;

import android.content.res.Configuration;

/**
 * The game's activity got a new configuration.
 */
public class ActivityConfigurationChangedEvent {

	private final Configuration configuration;

	public ActivityConfigurationChangedEvent(Configuration configuration) {
		this.configuration = configuration;
	}

	public Configuration getConfiguration() {
		return configuration;
	}
}
