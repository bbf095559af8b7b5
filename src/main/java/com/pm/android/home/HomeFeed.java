package com.pm.android.home;

import com.pm.android.profile.SelfProfileManager;
import com.pm.data.DataRepository;
import com.pm.data.request.ImInterestedRequest;
import com.pm.model.profile.MemberProfile;
import com.pm.model.search.SearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

/**
 * The I'm-interested candidates of the signed-in member, less those that member already decided on.
 */
public class HomeFeed {

    private static final HomeFeed instance = new HomeFeed();

    /** Decisions as "member/other member", so that each member's decisions stay that member's. */
    private final Set<String> decided = Collections.synchronizedSet(new HashSet<>());

    public static HomeFeed getInstance() {
        return instance;
    }

    public Observable<List<MemberProfile>> fetchImInterested() {
        MemberProfile self = SelfProfileManager.getInstance().getProfile();
        // Without a profile or a location the zip code is null, and the request still goes out.
        String zipCode = self != null && self.getLocation() != null ? self.getLocation().getZipCode() : null;
        return DataRepository.getInstance().fetch(new ImInterestedRequest(self, zipCode), true)
                .map(result -> {
                    List<MemberProfile> candidates = new ArrayList<>();
                    SearchResponse response = result.getItem();
                    // A failed result, or a response with no members, gives an empty list rather
                    // than an error.
                    if (result.isSuccess() && response.getMembers() != null) {
                        for (MemberProfile member : response.getMembers()) {
                            // The key is "own id/candidate id", the same form markDecided writes,
                            // so a candidate marked by one member still shows for another.
                            if (!decided.contains(SelfProfileManager.getInstance().getEncodedProfileId() + "/" + member.getEncodedMemberId())) {
                                candidates.add(member);
                            }
                        }
                    }
                    return candidates;
                });
    }

    /**
     * Marking the same member twice changes nothing, because the set keeps one copy.
     */
    public void markDecided(String encodedMemberId) {
        decided.add(SelfProfileManager.getInstance().getEncodedProfileId() + "/" + encodedMemberId);
    }
}
