/*
 * Carries one analytics event from callers to the trackers: its type, member id, source name and a
 * string map of extras. Instances come from EventBuilder, because the constructor is visible only
 * inside this package.
 */
package com.pm.android.analytics.eventTracking;

import java.util.Map;

public class Event
{
    /**
     * These strings are keys into the extras map; DataEventTracker reads SWIPE_RESPONSE and
     * TARGET_MEMBER_ID for swipe votes.
     */
    public static String TODAYS_MATCHES_RESPONSE = "todays_matches_response";
    public static String SWIPE_RESPONSE = "swipe_response";
    public static String TARGET_MEMBER_ID = "target_member_id";
    public static String PHOTO_UPLOAD_TYPE = "photo_upload_type";

    private EventType eventType;
    private String memberId;
    private Map<String, String> extras;
    private String source;
    private String photoUploadType;

    Event(EventType eventType, String memberId, String source, String photoUploadType, Map<String, String> extras)
    {
        this.memberId = memberId;
        this.photoUploadType = photoUploadType;
        this.extras = extras;
        this.eventType = eventType;
        this.source = source;
    }

    public EventType getEventType()
    {
        return eventType;
    }

    public String getMemberId()
    {
        return memberId;
    }


    public Map<String, String> getExtras()
    {
        // Returns the same map the builder was given, which may be null, so readers check before
        // calling containsKey.
        return extras;
    }

    public String getSource()
    {
        return source;
    }
}
