/*
 * Base class for analytics destinations. It holds the Android context, the enabled event types and
 * an optional name mapper, and each subclass implements track and flush. isTracked reports whether
 * a type is in the enabled list, but calling it is left to each subclass's track.
 */
package com.pm.android.analytics.eventTracking;

import android.content.Context;

import java.util.List;

public abstract class EventTracker
{
    private Context context;
    private List<EventType> enabledEvents;
    private EventNameMapper nameMapper; // optional

    public EventTracker(Context context, List<EventType> enabledEvents)
    {
        this(context, enabledEvents, null);
    }

    public EventTracker(Context context, List<EventType> enabledEvents, EventNameMapper nameMapper)
    {
        this.context = context;
        this.enabledEvents = enabledEvents;
        this.nameMapper = nameMapper;
    }

    public Context getContext()
    {
        return context;
    }

    public boolean isTracked(EventType eventType)
    {
        // contains is called directly on the list, so the enabled list must not be null.
        return enabledEvents.contains(eventType);
    }

    protected String getEventName(EventType eventType)
    {
        // With no mapper the enum name is used; with FacebookEventNameMapper, APP_LAUNCH becomes
        // "fb_mobile_activate_app".
        return nameMapper == null ? eventType.name() : nameMapper.toEventName(eventType);
    }

    public abstract void flush();

    public abstract void track(Event event);
}
