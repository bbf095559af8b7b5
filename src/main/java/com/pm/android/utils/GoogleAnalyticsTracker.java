/*
 * Sends profile events and screen views to Google Analytics through one Tracker built from the
 * configured tracking ID. Each ProfileTracker method funnels into trackEvent or sendScreenView.
 * trackEvent builds an event hit and adds the target member's encoded ID as a custom parameter.
 * sendScreenView sends a screen-view hit and then a matching event.
 */
package com.pm.android.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pm.android.core.config.ConfigRegistry;
import com.pm.android.core.e.ProfileTracker;
import com.pm.model.profile.MemberProfile;

import java.util.Map;

public class GoogleAnalyticsTracker implements ProfileTracker {

    private Tracker tracker;

    public GoogleAnalyticsTracker(Context context) {
        String id = ConfigRegistry.getInstance().getManager().getConfig().getTrackingId();
        GoogleAnalytics googleAnalyticsInstance = GoogleAnalytics.getInstance(context);

        // Queued hits are dispatched every 30 seconds.
        googleAnalyticsInstance.setLocalDispatchPeriod(30);

        this.tracker = googleAnalyticsInstance.newTracker(id);
        this.tracker.set("&tid", id);
    }

    @Override
    public void trackProfileView(String category, String action, @Nullable MemberProfile targetMember) {
        trackEvent(category, action, targetMember);
    }

    @Override
    public void trackProfileState(String category, boolean isSuccessful, @Nullable MemberProfile targetMember) {
        // The success flag becomes the action string Success or Failure.
        trackEvent(category, isSuccessful ? "Success" : "Failure", targetMember);
    }

    @Override
    public void trackScreen(String screenName) {
        sendScreenView(screenName);
    }

    public void trackEvent(String category, String action, @Nullable MemberProfile targetMember) {
        if (tracker != null) {
            Map<String, String> map = new HitBuilders.EventBuilder().setCategory(category).setAction(action).build();
            // The target member is attached under the &tgtMbr hit parameter only when its encoded
            // ID is non-empty.
            if (targetMember != null && !TextUtils.isEmpty(targetMember.getEncodedMemberId())) {
                map.put("&tgtMbr", targetMember.getEncodedMemberId());
            }

            tracker.send(map);
        }
    }

    public void sendScreenView(String screenName) {
        if (tracker != null) {
            // The screen name is set on the tracker itself, so it stays on later hits from this
            // tracker until it is changed.
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
            // For example, screen Inbox also sends an event with category InboxScreenView and
            // action ScreenView.
            trackEvent(screenName + "ScreenView", "ScreenView", null);
        }
    }

}
