/*
 * Collects event fields through chained setters and turns them into an Event. Only the type is
 * required; fields never set stay null.
 */
package com.pm.android.analytics.eventTracking;

import java.util.Map;

public class EventBuilder
{
    private EventType eventType;
    private String memberId;
    private Map<String, String> extras;
    private String source;
    private String photoUploadType;

    public EventBuilder setEventType(EventType eventType)
    {
        this.eventType = eventType;
        return this;
    }

    public EventBuilder setMemberId(String memberId)
    {
        this.memberId = memberId;
        return this;
    }

    public EventBuilder setSource(String source)
    {
        this.source = source;
        return this;
    }

    public EventBuilder setExtras(Map<String, String> extras)
    {
        this.extras = extras;
        return this;
    }

    public Event build()
    {
        // The builder keeps its fields after build, so two builds give two events sharing one
        // extras map.
        if(eventType == null) throw new RuntimeException("EventData requires EventType.");

        return new Event(eventType, memberId, source, photoUploadType, extras);
    }
}
