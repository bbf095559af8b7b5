package com.pm.android.profile;

import static com.pm.android.AppDriver.askStandIn;
import static com.pm.android.AppDriver.countsOf;
import static com.pm.android.AppDriver.openFromDrawer;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.shownTexts;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * A member's profile, opened from a search row, and what a member does from it, against the API
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends StandInTest {

    @Test
    public void profileFromASearchRowShowsItsPhotosAndFields() {
        ProfileActivity profile = openProfileOf("anna", "sunrise42", "felix");
        // texts.toString() is passed as the failure message below, so a failing run prints
        // everything the profile showed.
        List<String> texts = shownTexts(profile.findViewById(R.id.profile_content));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("felix", "36, Austin, TX", "About me",
                "Trail runner and amateur baker.", "Interests", "Weekends: Hiking, Farmers markets", "Add to Favorites")));
        // The other member has two photos, one view each in the photo strip.
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.profile_photos)).getChildCount());
        assertEquals("felix", profile.getSupportActionBar().getTitle().toString());
        // Block takes its pressed colour when pressed.
        assertEquals(profile.getResources().getColor(R.color.pressed_link), ((TextView) profile.findViewById(R.id.profile_block))
                .getTextColors().getColorForState(new int[]{android.R.attr.state_pressed}, 0));
    }

    @Test
    public void favouriteFlirtAndLikeReachTheMember() {
        ProfileActivity profile = openProfileOf("kira", "compass5", "gavin");
        TextView favorite = (TextView) profile.findViewById(R.id.profile_favorite_label);
        profile.findViewById(R.id.profile_favorite).performClick();
        waitUntil(() -> "Remove from Favorites".equals(favorite.getText().toString()));
        TextView flirt = (TextView) profile.findViewById(R.id.profile_flirt);
        flirt.performClick();
        waitUntil(() -> "Flirt Sent".equals(flirt.getText().toString()));
        TextView like = (TextView) profile.findViewById(R.id.profile_photo_like);
        like.performClick();
        // A liked photo's button text ends with Liked, and the button is disabled so the like
        // cannot be sent twice.
        waitUntil(() -> like.getText().toString().endsWith("Liked") && !like.isEnabled());

        // Counts are read as the other member: each action leaves one new item, and opening the
        // profile is counted as a view.
        String counts = countsOf("gavin", "orchard3");
        assertTrue(counts, counts.contains("{\"CountType\":\"Flirts\",\"CountGroupType\":\"Inbox\",\"NewCount\":1,\"TotalCount\":1}"));
        assertTrue(counts, counts.contains("{\"CountType\":\"Favorites\",\"CountGroupType\":\"Connect\",\"NewCount\":1,\"TotalCount\":1}"));
        assertTrue(counts, counts.contains("{\"CountType\":\"Views\",\"CountGroupType\":\"Connect\",\"NewCount\":1,\"TotalCount\":1}"));
    }

    @Test
    public void messageReportAndBlockReachTheStandIn() {
        ProfileActivity profile = openProfileOf("kira", "compass5", "hugo");
        // Read up front, because the search check after blocking needs the signed-in member's
        // token.
        String token = AuthTokenManager.retrieveCachedAuthToken().getValue();

        View message = openDialog(profile, R.id.profile_message, "send_message");
        ((EditText) message.findViewById(R.id.dialog_sendmessage_text)).setText("Hello from Austin");
        message.findViewById(R.id.dialog_sendmessage_button_send).performClick();
        // The dialog fragment is removed once the message is sent, so its tag no longer resolves.
        waitUntil(() -> profile.getSupportFragmentManager().findFragmentByTag("send_message") == null);

        View report = openDialog(profile, R.id.profile_report, "report_concern");
        report.findViewById(R.id.dialog_reportconcern_button_ok).performClick();
        waitUntil(() -> profile.getSupportFragmentManager().findFragmentByTag("report_concern") == null);

        View block = openDialog(profile, R.id.profile_block, "block_member");
        block.findViewById(R.id.dialog_blockmember_button_ok).performClick();
        waitUntil(() -> profile.getSupportFragmentManager().findFragmentByTag("block_member") == null);
        String search = askStandIn("api/search", "{\"Token\":{\"Value\":\"" + token + "\"},\"Gender\":1,\"MinimumAge\":18,"
                + "\"MaximumAge\":120,\"Page\":1,\"PageSize\":50,\"PhotosOnly\":false,\"SearchSortType\":0}")[1];
        // Another member still appears, so the absence of the blocked one is not due to an empty
        // result.
        assertTrue(search, search.contains("felix") && !search.contains("hugo"));

        // The blocked member still received the message sent before the block.
        String counts = countsOf("hugo", "pebble64");
        assertTrue(counts, counts.contains("{\"CountType\":\"Messages\",\"CountGroupType\":\"Inbox\",\"NewCount\":1,\"TotalCount\":1}"));
    }

    @Test
    public void unknownMemberSecondFavouriteAndEmptyMessage() {
        ProfileActivity unknown = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.Companion.createIntent(openHome("anna", "sunrise42"), "M999999")).setup().get();
        TextView error = (TextView) unknown.findViewById(R.id.profile_error);
        waitUntil(error::isShown);
        assertEquals("This profile is not available.", error.getText().toString());

        ProfileActivity profile = openProfileOf("anna", "sunrise42", "bruno");
        TextView favorite = (TextView) profile.findViewById(R.id.profile_favorite_label);
        View favoriteButton = profile.findViewById(R.id.profile_favorite);
        favoriteButton.performClick();
        // Waiting for the button to be enabled as well as the label keeps the second click from
        // landing before the button takes clicks again.
        waitUntil(() -> "Remove from Favorites".equals(favorite.getText().toString()) && favoriteButton.isEnabled());
        favoriteButton.performClick();
        waitUntil(() -> "Add to Favorites".equals(favorite.getText().toString()));

        View message = openDialog(profile, R.id.profile_message, "send_message");
        // Sending with no text sets an error on the field and keeps the dialog open.
        message.findViewById(R.id.dialog_sendmessage_button_send).performClick();
        assertEquals("Please enter a message.", ((EditText) message.findViewById(R.id.dialog_sendmessage_text)).getError().toString());
        assertTrue(((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("send_message")).getDialog().isShowing());
        String counts = countsOf("bruno", "harbour7");
        // The prefix leaves out TotalCount, so any Messages entry with one new item fails the
        // check.
        assertFalse(counts, counts.contains("{\"CountType\":\"Messages\",\"CountGroupType\":\"Inbox\",\"NewCount\":1"));
    }

    /** The member logs in, searches, and taps the row of the other member. */
    private static ProfileActivity openProfileOf(String username, String password, String other) {
        SearchActivity search = openFromDrawer(openHome(username, password), R.id.nav_search, SearchActivity.class);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_results);
        // An array, so the polled lambda can store the row it finds.
        View[] row = new View[1];
        waitUntil(() -> {
            // Rows are searched only while the list is shown; if more than one row shows the name,
            // the last one wins.
            for (int i = 0; results.isShown() && i < results.getChildCount(); i++) {
                if (shownTexts(results.getChildAt(i)).contains(other)) {
                    row[0] = results.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        // The row click only records an intent, so the profile screen is built from it by hand.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // The content view is shown only after the profile has loaded.
        waitUntil(() -> profile.findViewById(R.id.profile_content).isShown());
        return profile;
    }

    private static View openDialog(ProfileActivity profile, int button, String tag) {
        profile.findViewById(button).performClick();
        // Waits for both the fragment and its dialog, since the fragment transaction finishes
        // after the click.
        waitUntil(() -> profile.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }
}
