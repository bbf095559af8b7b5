/*
 * Sends enabled events to Facebook App Events through AppEventsLogger. track returns early unless
 * the SDK is initialized and the type is non-null and enabled. It then logs a purchase for
 * upgrades, a registration event with its method, or a plain event under the name from
 * getEventName.
 */
package com.pm.android.analytics.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.pm.android.analytics.eventTracking.Event;
import com.pm.android.analytics.eventTracking.EventNameMapper;
import com.pm.android.analytics.eventTracking.EventTracker;
import com.pm.android.analytics.eventTracking.EventType;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

public class FacebookEventTracker extends EventTracker
{
    private final static String TAG = FacebookEventTracker.class.getSimpleName();

    public FacebookEventTracker(Context context, List<EventType> enabledEvents, EventNameMapper nameMapper)
    {
        super(context, enabledEvents, nameMapper);
    }

    @Override
    public void flush()
    {
    }

    @Override
    public void track(Event event)
    {
        if(!FacebookSdk.isInitialized()) return;

        EventType type = event.getEventType();

        if(type == null || !isTracked(type)) return;

        // A new logger is created from the stored context for each tracked event.
        AppEventsLogger logger = AppEventsLogger.newLogger(getContext());

        Log.v(TAG, "EVENT: " + type.name());

        switch(type)
        {
            case UPGRADE_COMPLETE:
                BigDecimal price = null;

                try
                {
                    // The price is read from the event's member id field: "9.99" gives 9.99, while
                    // null or non-numeric text leaves price null, and the purchase is still logged
                    // in USD.
                    price = BigDecimal.valueOf(Double.parseDouble(event.getMemberId()));
                }
                catch(Exception e)
                {
                    Log.v(TAG, "Could not parse purcahse price");
                }

                logger.logPurchase(price, Currency.getInstance("USD"));
                break;

            case REGISTRATION_USER_CREATED:
                Bundle params = new Bundle();
                params.putString("fb_registration_method", "Email");
                // Registration carries "Email" as its method, and the logger is flushed straight
                // after this one event.
                logger.logEvent(getEventName(type), params);
                logger.flush();
                break;

            default:
                logger.logEvent(getEventName(type));
                break;
        }
    }
}
