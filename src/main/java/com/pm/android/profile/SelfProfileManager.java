package com.pm.android.profile;

import com.pm.android.banner.BannerType;
import com.pm.android.core.e.PersistentStore;
import com.pm.android.di.ServiceLocator;
import com.pm.android.session.DataCollectionInfo;
import com.pm.model.member.MemberStatus;
import com.pm.model.profile.MemberPhoto;
import com.pm.model.profile.MemberProfile;
import com.pm.model.profile.ProfileQuestionGroup;

/**
 * The signed-in member's own profile as the screens read it; the profile itself is the session's
 * ({@link DataCollectionInfo}). The home banners shown to each member are kept for good.
 */
public class SelfProfileManager {

    /**
     * One instance serves the whole app; the profile itself is read from the session on every
     * call.
     */
    private static final SelfProfileManager instance = new SelfProfileManager();

    private static final String BANNER_SHOWN_KEY = "BannerShown.";

    public static SelfProfileManager getInstance() {
        return instance;
    }

    public MemberProfile getProfile() {
        return DataCollectionInfo.getInstance().getMemberProfile();
    }

    public void setProfile(MemberProfile profile) {
        DataCollectionInfo.getInstance().setProfile(profile);
    }

    public String getEncodedProfileId() {
        return DataCollectionInfo.getInstance().getMemberId();
    }

    public MemberStatus getMember() {
        return DataCollectionInfo.getInstance().getMemberStatus();
    }

    public MemberPhoto getProfilePhoto() {
        MemberProfile profile = getProfile();
        return profile != null ? profile.getPrimaryPhoto() : null;
    }

    /** The primary photo waits for review. */
    public boolean isReviewPending() {
        MemberPhoto photo = getProfilePhoto();
        return photo != null && photo.getIsPendingReview();
    }

    /** Every question group of the profile has an answer. */
    public boolean isComplete() {
        MemberProfile profile = getProfile();
        // No profile, or a profile with no question groups, counts as incomplete.
        if (profile == null || profile.getProfileQuestions() == null || profile.getProfileQuestions().isEmpty()) {
            return false;
        }
        for (ProfileQuestionGroup group : profile.getProfileQuestions()) {
            boolean answered = group.getResponseSummary() != null && !group.getResponseSummary().isEmpty();
            // A group fails only when it has neither a response summary nor any questions; a group
            // with questions but no summary still passes.
            if (!answered && (group.getQuestions() == null || group.getQuestions().isEmpty())) {
                return false;
            }
        }
        return true;
    }

    /** The primary photo has been reviewed and shows on the profile. */
    public boolean isVerified() {
        MemberPhoto photo = getProfilePhoto();
        // Needs all three: a nonzero reviewed id, no pending review, and a photo not limited to
        // the album.
        return photo != null && photo.getReviewedId() != 0 && !photo.getIsPendingReview() && !photo.getIsAlbumOnly();
    }

    public boolean isMrcShown() {
        return isBannerShown(BannerType.MRC);
    }

    public boolean isMessageHighlightShown() {
        return isBannerShown(BannerType.MESSAGE_HIGHLIGHT);
    }

    public boolean isProfileHighlightShown() {
        return isBannerShown(BannerType.PROFILE_HIGHLIGHT);
    }

    /** Records that the home strip has shown the banner to the member signed in now. */
    public void setBannerShown(BannerType type) {
        ServiceLocator.getInstance().get(PersistentStore.class).write(bannerShownKey(type), true, 0);
    }

    private boolean isBannerShown(BannerType type) {
        // A banner that was never recorded reads as not shown.
        return ServiceLocator.getInstance().get(PersistentStore.class).readOrDefault(bannerShownKey(type), Boolean.class, false);
    }

    private String bannerShownKey(BannerType type) {
        // The key is per member, for example "BannerShown.<encoded id>.MRC", so each member signed
        // in on this device keeps their own record.
        return BANNER_SHOWN_KEY + getEncodedProfileId() + "." + type.name();
    }
}
