/*
 * Describes one custom event by action, target member id and source, all fixed in the constructor
 * with no setters, and expects an EmptyResponse.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.data.EmptyResponse;

public class CustomEventRequest extends DataRequest<EmptyResponse> {

    private String eventAction;
    private String eventTargetMemberId;
    private String source;

    public CustomEventRequest(String eventAction, String eventTargetMemberId, String source) {
        this.eventAction = eventAction;
        this.eventTargetMemberId = eventTargetMemberId;
        this.source = source;
    }

    public String getEventAction() {
        return eventAction;
    }

    public String getEventTargetMemberId() {
        return eventTargetMemberId;
    }

    public String getSource() {
        return source;
    }

    @Override
    public Class<EmptyResponse> getDataType() {
        return EmptyResponse.class;
    }

    /**
     * A null field prints as the text null, for example CustomEventRequest[eventAction=View,
     * eventTargetMemberId=null, source=Home].
     */
    @Override
    public String toString() {
        return "CustomEventRequest[" +
                "eventAction=" + eventAction + ", " +
                "eventTargetMemberId=" + eventTargetMemberId + ", " +
                "source=" + source +
                "]";
    }

}
