/*
 * Holds one shared, ordered list of member profiles. setProfiles replaces the whole list, and add
 * appends one profile after dropping any earlier entry with the same encoded member id.
 */
package com.pm.android.recent;

import com.pm.model.profile.MemberProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The members the signed-in member was shown last.
 */
public class RecentProfiles {

    private static final RecentProfiles instance = new RecentProfiles();

    private final List<MemberProfile> profiles = Collections.synchronizedList(new ArrayList<>());

    public static RecentProfiles getInstance() {
        return instance;
    }

    public void setProfiles(List<MemberProfile> shown) {
        profiles.clear();
        profiles.addAll(shown);
    }

    /** A member seen again moves to the end. */
    public void add(MemberProfile profile) {
        // Holding the list's own lock makes the remove and the append a single step for other code
        // that locks the list.
        synchronized (profiles) {
            profiles.removeIf(p -> p.getEncodedMemberId().equals(profile.getEncodedMemberId()));
            profiles.add(profile);
        }
    }
}
