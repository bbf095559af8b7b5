/*
 * Lets a tracker swap an enum constant name for a destination-specific event name.
 */
package com.pm.android.analytics.eventTracking;

public interface EventNameMapper
{
    String toEventName(EventType eventType);
}
