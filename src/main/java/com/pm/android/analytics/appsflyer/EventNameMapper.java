/*
 * Gives AppsFlyer names for event types: login, registration and upgrade get af_ names, and any
 * other type keeps its constant name, e.g. RATE_CARD_CANCELLED; a null type throws.
 */
package com.pm.android.analytics.appsflyer;

import com.pm.android.analytics.eventTracking.EventType;

public class EventNameMapper implements com.pm.android.analytics.eventTracking.EventNameMapper {

	@Override public String toEventName(EventType eventType) {
		String eventName;
		switch (eventType) {
			case LOGIN:
				eventName = "af_login";
				break;
			case REGISTRATION_USER_CREATED:
				eventName = "af_complete_registration";
				break;
			case UPGRADE_COMPLETE:
				eventName = "af_purchase";
				break;
			default:
				eventName = eventType.name();
				break;
		}
		return eventName;
	}
}
