/*
 * Builds the fixed set of trackers that the analytics component hands out: four event trackers,
 * each given the list of event types it accepts, and one install tracker that does nothing.
 * Analytics passes every event to each tracker in list order, and each tracker decides from its
 * own type list whether to act, so one event can reach several back ends; for example
 * REGISTRATION_USER_CREATED is listed for the first three trackers, while SWIPE_VOTE reaches only
 * the fourth.
 */
package com.pm.android.analytics;

import android.content.Context;

import com.pm.android.analytics.appsflyer.AppsFlyerTracker;
import com.pm.android.analytics.appsflyer.NoOpInstallTracker;
import com.pm.android.analytics.core.CoreEventTracker;
import com.pm.android.analytics.data.DataEventTracker;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.analytics.eventTracking.EventTracker;
import com.pm.android.analytics.facebook.FacebookEventNameMapper;
import com.pm.android.analytics.facebook.FacebookEventTracker;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import static com.pm.android.analytics.eventTracking.EventType.*;

public class AnalyticsModule {

	/**
	 * Each call builds new tracker objects; the component caches the first result, so this runs
	 * once per component.
	 */
	@Provides public List<EventTracker> provideEventTrackers(Context context) {
		List<EventTracker> trackers = new ArrayList<>();
		trackers.add(new AppsFlyerTracker(context,appsFlyerEventTypes(), new com.pm.android.analytics.appsflyer.EventNameMapper()));
		trackers.add(new FacebookEventTracker(context, secondTrackerEventTypes(), new FacebookEventNameMapper()));
		trackers.add(new CoreEventTracker(context, thirdTrackerEventTypes()));
		trackers.add(new DataEventTracker(context, fourthTrackerEventTypes()));
		return trackers;
	}

	/**
	 * APP_LAUNCH is accepted here, but AppsFlyerTracker sends nothing for it.
	 */
	private List<EventType> appsFlyerEventTypes() {
		List<EventType> eventTypes = new ArrayList<>();
		eventTypes.add(EventType.APP_LAUNCH);
		eventTypes.add(REGISTRATION_USER_CREATED);
		eventTypes.add(LOGIN);
		eventTypes.add(UPGRADE_COMPLETE);
		return eventTypes;
	}

	private List<EventType> secondTrackerEventTypes(){
		List<EventType> eventTypes = new ArrayList<>();
		eventTypes.add(REGISTRATION_USER_CREATED);
		eventTypes.add(UPGRADE_COMPLETE);
		eventTypes.add(RATE_CARD_CANCELLED);
		return eventTypes;
	}

	private List<EventType> thirdTrackerEventTypes(){
		List<EventType> eventTypes = new ArrayList<>();
		eventTypes.add(INITIAL_APP_LAUNCH);
		eventTypes.add(APP_LAUNCH);
		eventTypes.add(REGISTRATION_USER_CREATED);
		eventTypes.add(LOGIN);
		eventTypes.add(ACTIVITY_RESUMED);
		eventTypes.add(RATE_CARD_VIEWED);
		eventTypes.add(RATE_CARD_CANCELLED);
		eventTypes.add(UPGRADE_COMPLETE);
		eventTypes.add(PROFILE_VIEWED);
		return eventTypes;
	}

	/**
	 * The only list with screen, swipe, heartbeat, deep link and data collection events.
	 */
	private List<EventType> fourthTrackerEventTypes(){
		List<EventType> eventTypes = new ArrayList<>();
		eventTypes.add(PROFILE_VIEWED);
		eventTypes.add(HEARTBEAT_SENT);
		eventTypes.add(SCREEN_VIEWED);
		eventTypes.add(SCREEN_USER_BACKED_OUT);
		eventTypes.add(RATE_CARD_CONTINUE_CLICKED);
		eventTypes.add(DEEP_LINK_ROUTED);
		eventTypes.add(SWIPE_VOTE);
		eventTypes.add(APP_DATA_COLLECTION);
		return eventTypes;
	}

	/**
	 * A single entry, so InstallReceiver notifies one tracker, and that tracker ignores the
	 * install.
	 */
	@Provides public List<InstallTracker> provideInstallTrackers() {
		List<InstallTracker> trackers = new ArrayList<>();
		trackers.add(new NoOpInstallTracker());
		return trackers;
	}

}
