package com.pm.android.analytics;

import com.pm.android.PeopleMediaApplication;
import com.pm.android.analytics.eventTracking.Event;
import com.pm.android.analytics.eventTracking.EventTracker;
import com.pm.android.di.AppModule;

/**
 * Analytics is a Facade for submitting Events to one or more Trackers. One ore more
 * Trackers are supplied, and Events are piped through all Trackers.
 *
 * Trackers are provided in a module to be instantiated when this class is created.
 *
 */
public class Analytics {
	/**
	 * All events fan out through the trackers this component supplies.
	 */
	private AnalyticsComponent analyticsComponent;

	public static Analytics getInstance() {
		return AnalyticsHolder.INSTANCE;
	}

	/**
	 * The trackers are flushed right away, so the first getInstance call configures every tracker.
	 */
	private Analytics() {
		analyticsComponent = DaggerAnalyticsComponent.builder()
				.setAppModule(new AppModule(PeopleMediaApplication.getInstance()))
				.setModule(new AnalyticsModule())
				.build();
		startTrackers();
	}

	/**
	 * Also public so callers can re-run each tracker's flush on the same instances.
	 */
	public void startTrackers() {
		for (EventTracker tracker : analyticsComponent.getTrackers()) {
			tracker.flush();
		}
	}

	/**
	 * Every tracker receives every event; each tracker filters by its own list of EventTypes.
	 */
	public void trackEvent(Event event) {
		for (EventTracker tracker : analyticsComponent.getTrackers()) {
			tracker.track(event);
		}
	}

	private static class AnalyticsHolder {
		private static final Analytics INSTANCE = new Analytics();
	}
}
