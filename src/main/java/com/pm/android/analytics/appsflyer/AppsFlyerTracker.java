/*
 * Forwards accepted events to the AppsFlyer SDK. Analytics calls flush on each tracker when it
 * starts, and flush turns off Android ID and IMEI collection and marks AppsFlyer as enabled in
 * DataCollectionPolicy. track drops an event when AppsFlyer tracking is stopped, when the event
 * has no type, or when the type is not tracked. Otherwise it sends the event under its mapped name
 * with its extras as parameters.
 */
package com.pm.android.analytics.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.pm.android.analytics.eventTracking.Event;
import com.pm.android.analytics.eventTracking.EventNameMapper;
import com.pm.android.analytics.eventTracking.EventTracker;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.datacollection.DataCollectionPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerTracker extends EventTracker {
	private static final String TAG = AppsFlyerTracker.class.getSimpleName();

	public AppsFlyerTracker(Context context, List<EventType> eventsToTrack, EventNameMapper eventNameMapper) {
		super(context, eventsToTrack, eventNameMapper);
	}

	@Override public void flush() {
		AppsFlyerLib.getInstance().setCollectAndroidID(false);
		AppsFlyerLib.getInstance().setCollectIMEI(false);
		configureCollection();
	}

	@Override public void track(Event event) {
		if (AppsFlyerLib.getInstance().isTrackingStopped()) {
			return;
		}

		EventType eventType = event.getEventType();
		if (eventType == null || !isTracked(eventType)) {
			return;
		}

		Log.v(TAG, "EVENT: " + eventType.name());
		switch (eventType) {
			case APP_LAUNCH:
				// App launches are not sent as events.
				break;
			default:
				Map<String, String> extras = event.getExtras();
				AppsFlyerLib.getInstance().trackEvent(getContext(), getEventName(eventType), toAppsFlyerParams(extras));
				break;
		}
	}

	private void configureCollection() {
		DataCollectionPolicy.INSTANCE.setAppsFlyerEnabled(true);
	}

	private Map<String, Object> toAppsFlyerParams(Map<String, String> map) {
		// A null or empty extras map becomes null rather than an empty map; otherwise each entry
		// is copied unchanged, e.g. {plan=monthly} gives {plan=monthly} with Object values.
		Map<String, Object> params = null;
		if (map != null && !map.isEmpty()) {
			params = new HashMap<>();
			for (String key : map.keySet()) {
				params.put(key, map.get(key));
			}
		}
		return params;
	}
}
