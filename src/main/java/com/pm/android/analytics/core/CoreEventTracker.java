/*
 * Records analytics events in the EventStore singleton, keeping only events whose type is non-null
 * and listed in the enabled types passed to the constructor. flush has nothing to do because track
 * stores each event at once.
 */
package com.pm.android.analytics.core;

import android.content.Context;

import com.pm.android.analytics.eventTracking.Event;
import com.pm.android.analytics.eventTracking.EventTracker;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.core.analytics.EventStore;

import java.util.List;

public class CoreEventTracker extends EventTracker
{
    public CoreEventTracker(Context context, List<EventType> enabledEvents)
    {
        super(context, enabledEvents);
    }

    @Override
    public void flush()
    {
        // no flush
    }

    @Override
    public void track(Event event)
    {
        // filter out events we don't care about
        EventType type = event.getEventType();

        if(type == null || !isTracked(type)) return; // don't track this event

        // Only the type reaches the store; the member id, extras and source are dropped.
        EventStore.getInstance().recordEvent(event.getEventType());
    }
}
