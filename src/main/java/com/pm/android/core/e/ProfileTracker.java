/*
 * Tracking contract that records screen names, category and action pairs for viewing a member
 * profile, and a per-category success flag for a target profile.
 */
package com.pm.android.core.e;

import com.pm.model.profile.MemberProfile;

public interface ProfileTracker {

    void trackScreen(String screenName);

    void trackProfileView(String category, String action, MemberProfile targetMember);

    void trackProfileState(String category, boolean isSuccessful, MemberProfile targetMember);

}
