/*
 * Supplies the event trackers and install trackers built by the analytics module.
 */
package com.pm.android.analytics;

import com.pm.android.analytics.eventTracking.EventTracker;

import java.util.List;

public interface AnalyticsComponent {

	List<EventTracker> getTrackers();

	List<InstallTracker> getInstallTrackers();
}
