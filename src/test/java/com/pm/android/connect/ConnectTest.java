package com.pm.android.connect;

import static com.pm.android.AppDriver.openFromDrawer;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.shownTexts;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.drawer.CountsManager;
import com.pm.android.home.HomeActivity;
import com.pm.android.todays_matches.TodaysMatchesActivity;
import com.pm.core.databinding.FragmentHomeBinding;
import com.pm.model.counts.CountType;
import com.pm.model.interaction.InteractionDirection;
import com.pm.model.interaction.InteractionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Connect, from the home count, and today's matches, from the drawer, against the API stand-in;
 * then the filter's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends StandInTest {

    @Test
    public void viewsInboundAndOutboundThenFavourites() {
        HomeActivity home = openHome("anna", "sunrise42");
        // The home fragment's binding is looked up from its root view, so the views button is
        // reached through the generated field.
        FragmentHomeBinding binding = DataBindingUtil.getBinding(
                home.getSupportFragmentManager().findFragmentById(R.id.home_container).getView());
        waitUntil(binding.viewsButton::isShown);
        binding.viewsButton.performClick();
        // Robolectric records but does not start the activity, so Connect is built from the intent
        // home queued.
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // Only membership is checked, not order, among the four members who viewed anna.
        List<String> viewedMe = waitForRows(connect, 4);
        assertTrue(viewedMe.toString(), viewedMe.containsAll(Arrays.asList("bruno", "felix", "gavin", "hugo")));
        assertTrue(shownTexts(connect.findViewById(R.id.connect_type)).contains("Views"));

        ((Spinner) connect.findViewById(R.id.connect_direction)).setSelection(1);
        // Selecting the second direction shows whom anna viewed; that list is empty, so the empty
        // view appears.
        waitUntil(() -> connect.findViewById(R.id.connect_empty).isShown());
        assertTrue(shownTexts(connect.findViewById(R.id.connect_direction)).contains("I Viewed"));

        ((Spinner) connect.findViewById(R.id.connect_type)).setSelection(1);
        // Type index 1 also moves the direction label to I Favorited, so both the label and the
        // empty view are awaited before switching to the other direction.
        waitUntil(() -> shownTexts(connect.findViewById(R.id.connect_direction)).contains("I Favorited")
                && connect.findViewById(R.id.connect_empty).isShown());
        ((Spinner) connect.findViewById(R.id.connect_direction)).setSelection(0);
        // The one member's username comes first, then the first row's own texts: the username
        // again and an age and city line.
        assertEquals(Arrays.asList("ivan", "ivan", "45 | Tulsa"), waitForRows(connect, 1).subList(0, 3));
    }

    @Test
    public void aYesOnTodaysMatchReachesTheStandInAndTheMatchGoes() {
        HomeActivity home = openHome("anna", "sunrise42");
        TodaysMatchesActivity matches = openFromDrawer(home, R.id.nav_todays_matches, TodaysMatchesActivity.class);
        RecyclerView list = (RecyclerView) matches.findViewById(R.id.todays_matches_list);
        // Five matches are laid out before the vote, with bruno in the first row.
        waitUntil(() -> list.getChildCount() == 5);
        assertEquals("bruno", shownTexts(list).get(0));
        list.getChildAt(0).findViewById(R.id.todays_match_yes).performClick();
        // The yes vote removes bruno's row, so the list drops to four.
        waitUntil(() -> list.getChildCount() == 4);
        assertFalse(shownTexts(list).contains("bruno"));

        ConnectActivity connect = openFromDrawer(matches, R.id.nav_connect, ConnectActivity.class);
        ((Spinner) connect.findViewById(R.id.connect_type)).setSelection(2);
        // Type index 2 is the yes-vote type; its direction label for anna's own votes is I Said
        // Yes.
        waitUntil(() -> shownTexts(connect.findViewById(R.id.connect_direction)).contains("I Said Yes"));
        assertEquals("bruno", waitForRows(connect, 1).get(0));

        // bruno sees the new yes vote counted beside Yes Votes.
        HomeActivity bruno = openHome("bruno", "harbour7");
        // Signing in as bruno refreshes CountsManager until anna's vote shows as one new
        // TodaysMatchesYeses count.
        waitUntil(() -> CountsManager.getInstance().getCounts().GetCount(CountType.TodaysMatchesYeses).getNewCount() == 1);
        Spinner types = (Spinner) openFromDrawer(bruno, R.id.nav_connect, ConnectActivity.class).findViewById(R.id.connect_type);
        types.setSelection(2);
        waitUntil(() -> shownTexts(types).contains("Yes Votes"));
        // The count shows as its own text, (1), among the spinner's shown texts; the whole list is
        // printed on failure.
        assertTrue(shownTexts(types).toString(), shownTexts(types).contains("(1)"));
    }

    @Test
    public void filterFindsByLabelAndTypeAndFallsBackToViews() {
        // findByLabel picks the type from its label; for Favorites the direction label starts at I
        // Favorited.
        InteractionFilter filter = new InteractionFilter().findByLabel("Favorites");
        assertEquals(InteractionType.AddFavorite, filter.getType());
        assertEquals("I Favorited", filter.getDirectionLabel());
        filter.setDirectionFromLabel("Viewed Me");
        assertEquals(InteractionDirection.Outbound, filter.direction);
        filter.setDirectionFromLabel("Favorited Me");
        assertTrue(filter.isInboundMatch());

        InteractionFilter unknown = new InteractionFilter().findByLabel("Winks");
        // An unknown label leaves the filter on the View type with the Viewed Me direction label.
        assertEquals(InteractionType.View, unknown.getType());
        assertEquals("Viewed Me", unknown.getDirectionLabel());
        assertFalse(unknown.isInboundMatch());
        // findByType also falls back to View when given Message.
        assertEquals(InteractionType.View, new InteractionFilter().findByType(InteractionType.Message).getType());
        assertEquals("Yes Votes", new InteractionFilter().findByType(InteractionType.VoteYes).getTypeLabel());
        // A new filter with no type chosen has no type label.
        assertNull(new InteractionFilter().getTypeLabel());
    }

    /** The members of the list's rows once it has the given number of them; the first row's texts after them. */
    private static List<String> waitForRows(ConnectActivity connect, int rows) {
        ListView list = (ListView) connect.findViewById(R.id.connect_list);
        // Waits until the adapter holds exactly the given row count and at least one row view is
        // laid out, since the first row's texts are read below.
        waitUntil(() -> list.isShown() && list.getAdapter().getCount() == rows && list.getChildCount() > 0);
        List<String> members = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            // Usernames come from the adapter, not from row views, so rows that are not laid out
            // are still included.
            members.add(((InteractionListAdapter) list.getAdapter()).getInteraction(i).getOtherMemberProfile().getUsername());
        }
        members.addAll(shownTexts(list.getChildAt(0)));
        return members;
    }
}
