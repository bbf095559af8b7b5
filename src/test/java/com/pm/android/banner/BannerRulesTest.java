/*
 * Tests which banner type home would show, with no server. signIn puts a bare MemberProfile, with
 * a status and an optional photo, into SelfProfileManager. answerPromotion installs a DataSource
 * that answers every request with one promotion. recordLaunchesUntilTurn tops up the recorded app
 * launches so the offer rotation lands on a chosen turn. The providers, strategy and BannerManager
 * are then read through the first banner they emit.
 */
package com.pm.android.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.pm.android.AppDriver;
import com.pm.android.PeopleMediaApplication;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.banner.strategy.ProfileBannerStrategy;
import com.pm.android.core.analytics.EventStore;
import com.pm.android.profile.SelfProfileManager;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.DataSource;
import com.pm.model.member.MemberStatus;
import com.pm.model.profile.MemberPhoto;
import com.pm.model.profile.MemberProfile;
import com.pm.model.profile.ProfileQuestionGroup;
import com.pm.model.upgrade.GetPromotionsResponse;
import com.pm.model.upgrade.Promotion;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;

/**
 * Which banner the home screen shows: the default provider's rules and the promotion rule of
 * BannerManager.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerRulesTest {

    /**
     * One provider for each test; as the test below shows, each getBanner call reflects the
     * profile set by the latest signIn.
     */
    private final DefaultBannerProvider provider = new DefaultBannerProvider();

    @Test
    public void defaultProviderPicksByPhotoAndStatus() throws Exception {
        signIn(MemberStatus.Free, true);
        assertEquals(BannerType.UPGRADE, provider.getBanner().blockingFirst());
        // Without a primary photo the photo prompt wins, for free and paying members alike.
        signIn(MemberStatus.Free, false);
        assertEquals(BannerType.PHOTO_PROMPT, provider.getBanner().blockingFirst());
        signIn(MemberStatus.PaidRenewal, false);
        assertEquals(BannerType.PHOTO_PROMPT, provider.getBanner().blockingFirst());
        // A paying member with a photo gets the offers in turn: a read-receipt turn.
        signIn(MemberStatus.PaidRenewal, true);
        // Remainder 0 brings the launch count to a multiple of three, the turn that yields MRC.
        recordLaunchesUntilTurn(0);
        assertEquals(BannerType.MRC, provider.getBanner().blockingFirst());
    }

    @Test
    public void offersTurnWithTheLaunchCountUntilShown() {
        // With all three flags false, a launch count of 3 gives MRC and 4 gives MESSAGE_HIGHLIGHT;
        // with the first two true, 3 gives PROFILE_HIGHLIGHT; with all three true there is no
        // banner.
        assertEquals(BannerType.MRC, provider.selectBannerType(false, false, false, 3));
        assertEquals(BannerType.MESSAGE_HIGHLIGHT, provider.selectBannerType(false, false, false, 4));
        assertEquals(BannerType.PROFILE_HIGHLIGHT, provider.selectBannerType(true, true, false, 3));
        assertNull(provider.selectBannerType(true, true, true, 3));
    }

    @Test
    public void profileStrategyOffersTheProfileHighlightOnlyToAReadyProfile() throws Exception {
        ProfileBannerStrategy strategy = new ProfileBannerStrategy();
        signIn(MemberStatus.Free, false);
        assertEquals(BannerType.PHOTO_PROMPT, strategy.getBanner().blockingFirst());
        // A paying member with a photo, on a read-receipt turn and then on the next launch.
        signIn(MemberStatus.PaidRenewal, true);
        recordLaunchesUntilTurn(0);
        assertEquals(BannerType.MRC, strategy.getBanner().blockingFirst());
        // Remainder 1 moves the count one past a multiple of three, turning the offer to
        // MESSAGE_HIGHLIGHT.
        recordLaunchesUntilTurn(1);
        assertEquals(BannerType.MESSAGE_HIGHLIGHT, strategy.getBanner().blockingFirst());
        MemberProfile profile = SelfProfileManager.getInstance().getProfile();
        profile.setProfileQuestions(Collections.singletonList(new Gson().fromJson("{\"ResponseSummary\":\"Baker\"}", ProfileQuestionGroup.class)));
        // With an answered question group and a primary photo whose reviewed id is 1, the strategy
        // moves to PROFILE_HIGHLIGHT.
        profile.getPrimaryPhoto().setReviewedId(1);
        assertEquals(BannerType.PROFILE_HIGHLIGHT, strategy.getBanner().blockingFirst());
        // Setting the reviewed id to 2 sends the strategy back to MESSAGE_HIGHLIGHT on the same
        // launch turn.
        profile.getPrimaryPhoto().setReviewedId(2);
        assertEquals(BannerType.MESSAGE_HIGHLIGHT, strategy.getBanner().blockingFirst());
    }

    @Test
    public void aPromotionWithADiscountWinsForFreeMembersOnly() {
        signIn(MemberStatus.Free, true);
        answerPromotion(30);
        // A 30 percent discount beats the upgrade banner for a free member with a photo; a zero
        // discount falls back to UPGRADE.
        assertEquals(BannerType.PROMO, BannerManager.Companion.getBanner().blockingFirst());
        answerPromotion(0);
        assertEquals(BannerType.UPGRADE, BannerManager.Companion.getBanner().blockingFirst());

        signIn(MemberStatus.PaidNoRenewal, false);
        answerPromotion(30);
        // For a paying member without a photo the promotion is ignored and the photo prompt shows.
        assertEquals(BannerType.PHOTO_PROMPT, BannerManager.Companion.getBanner().blockingFirst());
    }

    /**
     * Once the app's own start is counted, records launches until the count of all launches leaves
     * the given remainder by three.
     */
    public static void recordLaunchesUntilTurn(int remainder) throws ReflectiveOperationException {
        EventStore store = EventStore.getInstance();
        // bootstrapTime is private, so it is read by reflection to learn when this run's
        // application started.
        Field bootstrapTime = PeopleMediaApplication.class.getDeclaredField("bootstrapTime");
        bootstrapTime.setAccessible(true);
        long started = ((Date) bootstrapTime.get(PeopleMediaApplication.getInstance())).getTime();
        // Waits until a launch stamped no earlier than that start is stored, so the app's own
        // launch is in the count before topping up.
        AppDriver.waitUntil(() -> store.getNewestTimestamp(EventType.APP_LAUNCH).blockingFirst() >= started);
        int count = store.countAllTime(EventType.APP_LAUNCH).blockingFirst();
        // floorMod keeps the step within 0 to 2 even when remainder is smaller than count; for
        // count 7 and remainder 0, floorMod(-7, 3) is 2, so expected is 9.
        int expected = count + Math.floorMod(remainder - count, 3);
        for (int i = count; i < expected; i++) {
            store.recordEvent(EventType.APP_LAUNCH);
        }
        // The count is polled rather than read once, so all recorded launches are stored before
        // any banner is asked for.
        AppDriver.waitUntil(() -> store.countAllTime(EventType.APP_LAUNCH).blockingFirst() == expected);
    }

    private static void signIn(MemberStatus status, boolean withPhoto) {
        MemberProfile profile = new MemberProfile();
        profile.setMemberStatus(status);
        // Without a photo the primary photo is set to null.
        profile.setPrimaryPhoto(withPhoto ? new MemberPhoto() : null);
        SelfProfileManager.getInstance().setProfile(profile);
    }

    /** The promotions request is answered with the discount; nothing else is asked. */
    private static void answerPromotion(int discountPercent) {
        // Only DiscountPercent is given in the JSON; every other field of the promotion is left
        // unset.
        Promotion promotion = new Gson().fromJson("{\"DiscountPercent\":" + discountPercent + "}", Promotion.class);
        DataSource source = new DataSource() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends com.pm.model.core.PublicItem> Observable<DataResult<T>> fetch(com.pm.data.DataRequest<T> request) {
                return Observable.just(new DataResult<>(request, (T) new GetPromotionsResponse(promotion)));
            }
        };
        DataRepository.getInstance().init(source, null);
    }
}
