/*
 * Response carrying one member profile, which later subclasses extend with more fields.
 */
package com.pm.model.profile;

import com.pm.model.core.Response;

@SuppressWarnings("unused")
public class ProfileDetailResponse extends Response {
    private MemberProfile Profile;

    public MemberProfile getProfile() {
        return Profile;
    }

    public void setProfile(MemberProfile profile) {
        Profile = profile;
    }
}
