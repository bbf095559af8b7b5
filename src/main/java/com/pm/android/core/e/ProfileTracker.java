package com.pm.android.core.e;

import com.pm.model.profile.MemberProfile;

/**
 * Records screen views and profile views or states for a member profile.
 */
public interface ProfileTracker {

    void trackScreen(String log);

    void trackProfileView(String Id, String andStatistic, MemberProfile feed);

    void trackProfileState(String Id, boolean isView, MemberProfile feed);

}
