/*
 * Turns selected analytics events into server requests sent through the DataRepository singleton.
 * track chooses a request class from the event type, fills it from the member id and extras, and
 * passes it to sendRequest. Types outside the switch are ignored. isTracked is never consulted, so
 * the enabled list does not filter events here.
 */
package com.pm.android.analytics.data;

import android.content.Context;

import com.pm.android.analytics.FeatureSourceMapper;
import com.pm.android.analytics.eventTracking.Event;
import com.pm.android.analytics.eventTracking.EventTracker;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.data.DataRepository;
import com.pm.data.DataRequest;
import com.pm.data.request.CustomEventRequest;
import com.pm.data.request.DataCollectionEventRequest;
import com.pm.data.request.EventRequest;

import java.util.List;

public class DataEventTracker extends EventTracker
{
    private static final String TAG = DataEventTracker.class.getSimpleName();

    public DataEventTracker(Context context, List<EventType> enabledEvents)
    {
        super(context, enabledEvents);
    }

    @Override
    public void flush()
    {
    }

    @Override
    public void track(Event event)
    {
        switch(event.getEventType())
        {
            case PROFILE_VIEWED:
                // Profile views and heartbeats are sent only when the event carries a member id.
                if(event.getMemberId() != null)
                {
                    sendRequest(new EventRequest(event.getMemberId(), com.pm.model.event.EventType.AddProfileView));
                }
                break;
            case HEARTBEAT_SENT:
                if(event.getMemberId() != null)
                {
                    sendRequest(new EventRequest(event.getMemberId(), com.pm.model.event.EventType.AddActivity));
                }
                break;
            case DEEP_LINK_ROUTED:
                if(event != null)
                {
                    // An email-click request is sent even with a null member id; the GUID is
                    // attached only when the extras hold "emailGUID".
                    EventRequest request = new EventRequest(event.getMemberId(), com.pm.model.event.EventType.AddEmailClick);

                    if(event.getExtras() != null && event.getExtras().containsKey("emailGUID"))
                    {
                        request.setEmailGuid(event.getExtras().get("emailGUID"));
                    }

                    sendRequest(request);
                }
                break;
            case SWIPE_VOTE:
                if(event != null && event.getExtras() !=  null && event.getExtras().containsKey((Event.SWIPE_RESPONSE)))
                {
                    // parseBoolean is true only for "true" in any letter case, so "TRUE" gives
                    // "SWIPE_VOTE_YES" while "yes" or "1" give "SWIPE_VOTE_NO".
                    boolean answer = Boolean.parseBoolean(event.getExtras().get(Event.SWIPE_RESPONSE));
                    String type = event.getEventType().name() + (answer ? "_YES" : "_NO");
                    sendRequest(new CustomEventRequest(type, event.getExtras().get(Event.TARGET_MEMBER_ID),
                                           FeatureSourceMapper.fromFragmentName(event.getSource()).toString()));
                }
                break;
            case APP_DATA_COLLECTION:
                if(event != null)
                {
                    sendRequest(new DataCollectionEventRequest(event.getMemberId(), com.pm.android.collection.DataCollector.getInstance().getCollectedData(), 5));
                }
                break;
        }
    }

    private void sendRequest(DataRequest request)
    {
        // Fire-and-forget: the request runs on the io scheduler, no disposable is kept and the
        // result is not inspected.
        DataRepository.getInstance()
            .fetch(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe();
    }

}
