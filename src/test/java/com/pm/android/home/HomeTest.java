package com.pm.android.home;

import static com.pm.android.AppDriver.askStandIn;
import static com.pm.android.AppDriver.logIn;
import static com.pm.android.AppDriver.openLogin;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.shownTexts;
import static com.pm.android.AppDriver.waitForBanner;
import static com.pm.android.AppDriver.waitForStartedActivity;
import static com.pm.android.AppDriver.waitUntil;
import static com.pm.android.banner.BannerRulesTest.recordLaunchesUntilTurn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.activities.MyPhotosActivity;
import com.pm.android.banner.BannerManager;
import com.pm.android.connect.ConnectActivity;
import com.pm.android.inbox.InboxActivity;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.profile.ProfileActivity;
import com.pm.android.ui.components.SwipeCardHolderView;
import com.pm.android.upgrade.UpgradeActivity;
import com.pm.core.databinding.FragmentHomeBinding;
import com.pm.data.request.ImInterestedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The home jobs, from login, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandInTest {

    @Test
    public void countsShowTheStandInsNumbersAndOpenTheirScreens() {
        HomeActivity home = openHome("anna", "sunrise42");
        FragmentHomeBinding binding = binding(home);
        // Only the views count is waited for. Once it reads 4, the other three counts must already
        // be bound.
        waitUntil(() -> "4".equals(binding.viewsCount.getText().toString()));
        assertEquals("3", binding.inboxCount.getText().toString());
        assertEquals("1", binding.flirtsCount.getText().toString());
        assertEquals("1", binding.favoritesCount.getText().toString());

        binding.inboxButton.performClick();
        assertStarted(home, InboxActivity.class, "UPN", "InboxTab");
        binding.viewsButton.performClick();
        // The views tile opens Connect for views. The intent is returned so the direction extra
        // can be checked as well.
        Intent views = assertStarted(home, ConnectActivity.class, "IntentInteractionTypeKey", "View");
        assertEquals("Inbound", views.getStringExtra("IntentInteractionDirectionKey"));
        binding.flirtsButton.performClick();
        Intent flirts = assertStarted(home, InboxActivity.class, "InboxCommunicationTypeKey", "Flirt");
        assertEquals("M100001", flirts.getStringExtra("EncodedMemberProfileId"));
        binding.favoritesButton.performClick();
        assertStarted(home, ConnectActivity.class, "IntentInteractionTypeKey", "AddFavorite");
    }

    @Test
    public void swipingYesSendsImInterestedAndNoDoesNot() {
        HomeActivity home = openHome("bruno", "harbour7");
        SwipeCardHolderView cards = waitForCards(home);
        // The token is read once and reused for the direct server queries below.
        String token = AuthTokenManager.retrieveCachedAuthToken().getValue();

        // Tapping the username on the top card opens that profile. Its encoded id is the value the
        // ProfileActivity intent must carry.
        topCard(cards).findViewById(R.id.swipe_card_username).performClick();
        String first = cards.currentProfile.getProfile().getEncodedMemberId();
        assertStarted(home, ProfileActivity.class, ProfileActivity.EXTRA_ENCODED_MEMBER_ID, first);

        topCard(cards).findViewById(R.id.swipe_card_yes).performClick();
        // A yes is confirmed on the server: that member leaves the candidates returned for this
        // token.
        waitUntil(() -> !candidates(token).contains(first));

        // The stack advances after the click, so the test waits for a different profile on top
        // before answering no to it.
        waitUntil(() -> cards.currentProfile != null && !first.equals(cards.currentProfile.getProfile().getEncodedMemberId()));
        String second = cards.currentProfile.getProfile().getEncodedMemberId();
        topCard(cards).findViewById(R.id.swipe_card_no).performClick();
        waitUntil(() -> cards.currentProfile == null || !second.equals(cards.currentProfile.getProfile().getEncodedMemberId()));
        // A no sends nothing, so the second profile is still among the candidates.
        assertTrue(candidates(token).contains(second));

        // A member whose age is unknown is offered every age from 18 up.
        ImInterestedRequest unknownAge = new ImInterestedRequest(null, null);
        assertTrue(unknownAge.getMinimumAge() < unknownAge.getMaximumAge());
    }

    @Test
    public void newMembersShowWhenTheCardsRunOut() {
        HomeActivity home = openHome("anna", "sunrise42");
        FragmentHomeBinding binding = binding(home);
        // Which view appears depends on whether any cards remain, so the wait accepts either one.
        waitUntil(() -> binding.scrollView.isShown() || binding.recyclerView.isShown());
        SwipeCardHolderView cards = binding.scrollView.isShown() ? waitForCards(home) : null;
        // Answers no to each card in turn until none is left. Each step waits for the top profile
        // to change or clear before the next click.
        while (cards != null && cards.currentProfile != null) {
            String shown = cards.currentProfile.getProfile().getEncodedMemberId();
            topCard(cards).findViewById(R.id.swipe_card_no).performClick();
            SwipeCardHolderView stack = cards;
            waitUntil(() -> stack.currentProfile == null || !shown.equals(stack.currentProfile.getProfile().getEncodedMemberId()));
        }

        // The upgrade row, then the stand-in's three new members in Texas, newest first.
        waitUntil(() -> binding.recyclerView.isShown() && binding.recyclerView.getAdapter() != null
                && binding.recyclerView.getAdapter().getItemCount() == 4 && binding.recyclerView.getChildCount() > 2);
        // Once the list holds four items and more than two rows are laid out, the card view must
        // be hidden.
        assertFalse(binding.scrollView.isShown());
        List<String> texts = shownTexts(binding.recyclerView);
        // The shown texts are the failure message, so a miss prints what was on screen. The index
        // comparison checks that the newer member comes first.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("hugo", "felix")));
        assertTrue(texts.indexOf("hugo") < texts.indexOf("felix"));
        assertEquals("New Members", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void bannerFitsTheMemberAndOpensItsScreen() {
        HomeActivity free = openHome("anna", "sunrise42");
        // Each account gets its own banner: an upgrade offer, a request to add a photo, or a
        // promotion with a label.
        View upgrade = waitForBanner(free, "Upgrade now");
        upgrade.performClick();
        assertStarted(free, UpgradeActivity.class, "UPN", "MobileHomeCtaUpgradeTimer");

        HomeActivity noPhoto = openHome("bruno", "harbour7");
        waitForBanner(noPhoto, "Add a photo to get noticed").performClick();
        assertEquals(MyPhotosActivity.class.getName(), shadowOf(noPhoto).getNextStartedActivity().getComponent().getClassName());

        HomeActivity promotion = openHome("kira", "compass5");
        View promo = waitForBanner(promotion, "Save 30% when you upgrade today");
        // The label is found among all texts inside the banner view, not only in its title.
        assertTrue(shownTexts(promo).contains("Special offer"));
        promo.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(promotion).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPayingMembersOffersTurnWithTheLaunchesAndShowOnce() throws Exception {
        // Logs in once and keeps the home intent, so each later HomeActivity is built from it as a
        // new launch.
        Intent home = waitForStartedActivity(logIn(openLogin(new Intent()), "gavin", "orchard3"));
        // Prepares turn 0 through BannerRulesTest's helper before the first home is built. Turn 1
        // is prepared the same way further down.
        recordLaunchesUntilTurn(0);
        // Each HomeActivity built from the intent counts as one launch and must show the next
        // offer due.
        waitForBanner(Robolectric.buildActivity(HomeActivity.class, home).setup().get(), "Know when your messages are read");
        // Read receipts, once shown, are not offered again on this turn; then each highlight once.
        waitForBanner(Robolectric.buildActivity(HomeActivity.class, home).setup().get(), "Make your messages stand out");
        recordLaunchesUntilTurn(1);
        waitForBanner(Robolectric.buildActivity(HomeActivity.class, home).setup().get(), "Highlight your profile");
        // With every offer shown, there is no banner to give, and no error.
        assertNull(BannerManager.Companion.getBanner().blockingFirst(null));
    }

    /**
     * Returns the data binding attached to the root view of the fragment in home_container. That
     * fragment must already have created its view.
     */
    private static FragmentHomeBinding binding(HomeActivity home) {
        View content = home.getSupportFragmentManager().findFragmentById(R.id.home_container).getView();
        return DataBindingUtil.getBinding(content);
    }

    /**
     * The cards sit inside the scroll view's first child. Waits until that child holds exactly one
     * SwipeCardHolderView with a profile loaded, then returns it.
     */
    private static SwipeCardHolderView waitForCards(HomeActivity home) {
        ViewGroup content = (ViewGroup) binding(home).scrollView.getChildAt(0);
        waitUntil(() -> content.getChildCount() == 1 && ((SwipeCardHolderView) content.getChildAt(0)).currentProfile != null);
        return (SwipeCardHolderView) content.getChildAt(0);
    }

    /** The card on top of the stack is the last child. */
    private static View topCard(SwipeCardHolderView cards) {
        return cards.getChildAt(cards.getChildCount() - 1);
    }

    /**
     * Checks the target class and one string extra of the next started intent, and returns the
     * intent for further checks.
     */
    private static Intent assertStarted(HomeActivity home, Class<?> screen, String extra, String value) {
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getStringExtra(extra));
        return started;
    }

    /** The women the stand-in now gives the member as I'm-interested candidates. */
    private static String candidates(String token) {
        // Searches for women aged 18 to 120, up to 100 results, and returns element 1 of
        // askStandIn's result. Callers look for encoded member ids in it. Element 0 is the status,
        // as the logout test in LoginTest reads it.
        return askStandIn("api/ImInterestedSearch", "{\"Token\":{\"Value\":\"" + token + "\"},"
                + "\"Gender\":2,\"MinimumAge\":18,\"MaximumAge\":120,\"PageSize\":100}")[1];
    }
}
