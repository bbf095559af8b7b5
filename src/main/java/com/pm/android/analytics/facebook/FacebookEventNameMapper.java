/*
 * Gives three event types the names Facebook App Events expects. Every other type keeps its enum
 * constant name, the same fallback EventTracker uses when it has no mapper.
 */
package com.pm.android.analytics.facebook;

import com.pm.android.analytics.eventTracking.EventNameMapper;
import com.pm.android.analytics.eventTracking.EventType;

public class FacebookEventNameMapper implements EventNameMapper
{
    @Override
    public String toEventName(EventType event)
    {
        switch(event)
        {
            case APP_LAUNCH:
                return "fb_mobile_activate_app";

            case REGISTRATION_USER_CREATED:
                return "fb_mobile_complete_registration";

            case RATE_CARD_CANCELLED:
                return "FBSDKAppEventNameRateCardCancelled";
        }

        return event.name();
    }
}
