/*
 * Profile-detail response for the member's own profile: it adds status, zip code, birthdate, an
 * auto-login detail string and the grouped profile questions to the inherited profile. Each field
 * is set and returned as is, with one JSON name mapping for the question groups.
 */
package com.pm.model.profile;

import com.google.gson.annotations.SerializedName;
import com.pm.model.member.MemberStatus;

import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class SelfProfileDetailResponse extends ProfileDetailResponse {
    private MemberStatus Status;
    private String ZipCode;
    /**
     * java.util.Date, so how it turns into JSON depends on the Gson date handling configured
     * elsewhere.
     */
    private Date Birthdate;
    private String AutoLoginDetail;

    /**
     * Gson reads and writes this field under the JSON key "ProfileQuestions", matching the
     * accessor names, so renaming the field does not change the wire format; the other fields
     * carry no annotation, so the naming policy in use sets their keys.
     */
    @SerializedName("ProfileQuestions")
    private ArrayList<ProfileQuestionGroup> ProfileQuestionGroups;

    public MemberStatus getStatus() {
        return Status;
    }

    public void setStatus(MemberStatus status) {
        Status = status;
    }

    public Date getBirthdate() {
        return Birthdate;
    }

    public void setBirthdate(Date birthdate) {
        Birthdate = birthdate;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getAutoLoginDetail() {
        return AutoLoginDetail;
    }

    public void setAutoLoginDetail(String autoLoginDetail) {
        AutoLoginDetail = autoLoginDetail;
    }

    public ArrayList<ProfileQuestionGroup> getProfileQuestions() {
        return ProfileQuestionGroups;
    }

    public void setProfileQuestions(ArrayList<ProfileQuestionGroup> profileQuestions) {
        ProfileQuestionGroups = profileQuestions;
    }
}
