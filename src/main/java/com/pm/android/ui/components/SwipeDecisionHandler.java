package com.pm.android.ui.components;

import android.util.Log;

import com.pm.android.DisposableTarget;
import com.pm.android.analytics.Analytics;
import com.pm.android.analytics.FeatureSourceMapper;
import com.pm.android.analytics.eventTracking.Event;
import com.pm.android.analytics.eventTracking.EventBuilder;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.core.e.ProfileTracker;
import com.pm.android.di.ServiceLocator;
import com.pm.android.recent.RecentProfiles;
import com.pm.android.home.HomeFeed;
import com.pm.data.DataRepository;
import com.pm.data.request.FeatureSource;
import com.pm.data.request.SendCommunicationRequest;
import com.pm.data.request.SendImInterestedRequest;
import com.pm.model.profile.MemberProfile;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class SwipeDecisionHandler implements SwipeDecisionListener {

    /**
     * May be null; in that case the request's subscription is not handed to anyone.
     */
    private DisposableTarget host;
    private String sourceTag;

    private static final String logTag = SwipeDecisionHandler.class.getSimpleName();

    public SwipeDecisionHandler(DisposableTarget host, String sourceTag){
        this.sourceTag = sourceTag;
        this.host = host;
    }

    /**
     * Records a profile view through ProfileTracker and a PROFILE_VIEWED event tagged with the
     * source; no request is sent here.
     */
    @Override
    public void onImInterested(MemberProfile memberProfile) {
        ProfileTracker profileTracker = ServiceLocator.getInstance().get(ProfileTracker.class);
        profileTracker.trackProfileView("ProfileViewImInterested", "ImInterested", memberProfile);
        Analytics.getInstance().trackEvent(new EventBuilder()
                .setEventType(EventType.PROFILE_VIEWED)
                .setSource(sourceTag)
                .setMemberId(memberProfile.getEncodedMemberId())
                .build());
    }

    @Override
    public void onDecisionMade(MemberProfile memberProfile, boolean swipeResponse) {
        Log.v(logTag, "onDecisionMade: " + swipeResponse);
        HomeFeed.getInstance().markDecided(memberProfile.getEncodedMemberId());

        trackSwipeVote(swipeResponse, memberProfile.getEncodedMemberId());

        RecentProfiles.getInstance().add(memberProfile);
        if (swipeResponse) {
            FeatureSource featureSource = FeatureSourceMapper.fromFragmentName(sourceTag);
            SendCommunicationRequest imInterestedRequest =
                    new SendImInterestedRequest(featureSource);

            // The recipient carries only the encoded member id and site id copied from the swiped
            // profile, not the whole profile.
            MemberProfile recipient = new MemberProfile();
            recipient.setEncodedMemberId(memberProfile.getEncodedMemberId());
            recipient.setSiteId(memberProfile.getSiteId());
            imInterestedRequest.setRecipient(recipient);

            // The result is ignored and errors are only logged, so a failed send has no visible
            // effect.
            Disposable disposable = DataRepository.getInstance().fetch(imInterestedRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(result -> { }, error -> Log.e(logTag, "Unable to send I'm interested", error));

            if (host != null) {
                host.addDisposable(disposable);
            }
        }
    }

    /**
     * Example: a yes on a member gives extras with swipe response "true" and that member's encoded
     * id, sent under the handler's sourceTag.
     */
    private void trackSwipeVote(boolean swipeResponse, String encodedMemberId) {
        Map<String, String> extras = new HashMap<>();
        extras.put(Event.SWIPE_RESPONSE, String.valueOf(swipeResponse));
        extras.put(Event.TARGET_MEMBER_ID, encodedMemberId);

        Event event = new EventBuilder().setEventType(EventType.SWIPE_VOTE)
                .setExtras(extras)
                .setSource(sourceTag)
                .build();

        Analytics.getInstance().trackEvent(event);
    }
}
