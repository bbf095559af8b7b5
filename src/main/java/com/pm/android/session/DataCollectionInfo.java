package com.pm.android.session;

import com.pm.model.member.MemberStatus;
import com.pm.model.profile.MemberProfile;

/**
 * The signed-in member's profile, as the last login or profile refresh gave it.
 */
public class DataCollectionInfo {

    /**
     * One instance for the whole process; setProfile replaces the profile it holds as a whole.
     */
    private static final DataCollectionInfo instance = new DataCollectionInfo();

    /**
     * Null until a login or profile refresh sets it, so the getters below give null, or 0, until
     * then.
     */
    private MemberProfile profile;

    public static DataCollectionInfo getInstance() {
        return instance;
    }

    public void setProfile(MemberProfile profile) {
        this.profile = profile;
    }

    public MemberProfile getMemberProfile() {
        return profile;
    }

    /**
     * The encoded id of the member, or null when nobody is signed in.
     */
    public String getMemberId() {
        return profile != null ? profile.getEncodedMemberId() : null;
    }

    /** The site the member belongs to, which a photo upload names; 0 before the profile is known. */
    public int getCollectedInfo() {
        return profile != null ? profile.getSiteId() : 0;
    }

    public MemberStatus getMemberStatus() {
        return profile != null ? profile.getMemberStatus() : null;
    }
}
