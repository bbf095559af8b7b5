package com.pm.android.profile;

import com.pm.model.interaction.FavoriteStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app last learned of other members' profiles in this run: their favourite status.
 */
public class ProfileManager {

    private static final ProfileManager instance = new ProfileManager();

    /**
     * Held only in memory, so it is lost when the process ends.
     */
    private final Map<String, FavoriteStatus> favoriteStatuses = new HashMap<>();

    public static ProfileManager getInstance() {
        return instance;
    }

    /**
     * Keyed by encoded member id; a later status for the same member replaces the earlier one.
     */
    public synchronized void setFavoriteStatus(String encodedMemberId, FavoriteStatus status) {
        favoriteStatuses.put(encodedMemberId, status);
    }
}
