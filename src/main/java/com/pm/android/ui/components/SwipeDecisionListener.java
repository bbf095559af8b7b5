/*
 * Callbacks for interest shown in a profile, an emptied card stack, and a yes or no swipe on a
 * profile.
 */
package com.pm.android.ui.components;

import com.pm.model.profile.MemberProfile;

public interface SwipeDecisionListener {
    public void onImInterested(MemberProfile memberProfile);
    public void onStackEmpty();
    public void onDecisionMade(MemberProfile memberProfile, boolean swipeResponse);
}
