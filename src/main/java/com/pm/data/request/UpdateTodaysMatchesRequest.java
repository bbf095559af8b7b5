/*
 * Request carrying a match action, a slot number, a member id in both int and encoded String form,
 * and a subject and message. All of these are set through setters. getDataType reports
 * UpdateProfileDetailResponse, the same type the class passes to DataRequest.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.match.MatchActionType;
import com.pm.model.profile.UpdateProfileDetailResponse;

public class UpdateTodaysMatchesRequest extends DataRequest<UpdateProfileDetailResponse> {

    private MatchActionType MatchAction;

    /**
     * Starts with the first declared MatchActionType constant, so the action is null only after
     * setMatchAction(null). Reordering that enum changes this default.
     */
    public UpdateTodaysMatchesRequest() {
        MatchAction = MatchActionType.values()[0];
    }

    public final MatchActionType getMatchAction() {
        return MatchAction;
    }

    public final void setMatchAction(MatchActionType value) {
        MatchAction = value;
    }


    /**
     * MatchSlot and MemberId are ints, so they read 0 until set.
     */
    private int MatchSlot;

    public final int getMatchSlot() {
        return MatchSlot;
    }

    public final void setMatchSlot(int value) {
        MatchSlot = value;
    }

    private int MemberId;

    public final int getMemberId() {
        return MemberId;
    }

    public final void setMemberId(int value) {
        MemberId = value;
    }


    private String EncodedMemberId;

    public final String getEncodedMemberId() {
        return EncodedMemberId;
    }

    public final void setEncodedMemberId(String value) {
        EncodedMemberId = value;
    }


    private String Subject;

    public final String getSubject() {
        return Subject;
    }

    public final void setSubject(String value) {
        Subject = value;
    }


    private String Message;

    public final String getMessage() {
        return Message;
    }

    public final void setMessage(String value) {
        Message = value;
    }


    @Override
    public Class<UpdateProfileDetailResponse> getDataType() {
        return UpdateProfileDetailResponse.class;
    }
}
