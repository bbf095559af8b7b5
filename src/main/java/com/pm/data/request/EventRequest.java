/*
 * Event record for one member, with an optional email id, expecting an EmptyResponse.
 */
package com.pm.data.request;

import com.google.gson.annotations.SerializedName;
import com.pm.data.DataRequest;
import com.pm.data.EmptyResponse;
import com.pm.model.event.EventType;

public class EventRequest extends DataRequest<EmptyResponse> {

	@SerializedName("EncodedMemberId")
    private String profileId;

	@SerializedName("EventType")
    private EventType eventType;

	/**
	 * The constructor does not set this field; it stays null unless setEmailGuid is called, and by
	 * default Gson omits null fields when serializing.
	 */
	@SerializedName("EmailId")
    private String emailGuid;

    public EventRequest(String profileId, EventType eventType) {
        this.profileId = profileId;
        this.eventType = eventType;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public String getEmailGuid() {
        return emailGuid;
    }

    public void setEmailGuid(String emailGuid) {
        this.emailGuid = emailGuid;
    }

    @Override
    public Class<EmptyResponse> getDataType() {
        return EmptyResponse.class;
    }

}
