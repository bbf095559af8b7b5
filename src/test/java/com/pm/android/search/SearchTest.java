/*
 * Two Robolectric tests of member search. The first signs in, opens search from the home drawer
 * and follows one flow on the same screen: the default results, a photo placeholder, a re-sort, a
 * switch to the grid layout and a flirt, whose arrival it then checks through the recipient's own
 * counts. The second builds SearchViewModel directly and checks what its state, sort type and
 * stored list type yield, with no screen involved.
 */
package com.pm.android.search;

import static com.pm.android.AppDriver.countsOf;
import static com.pm.android.AppDriver.openFromDrawer;
import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.shownTexts;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.core.e.BaseSettings;
import com.pm.android.di.ServiceLocator;
import com.pm.android.home.HomeActivity;
import com.pm.android.list.ListType;
import com.pm.model.search.SearchSortType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Search, opened from the drawer, against the API stand-in; then the view model's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StandInTest {

    /**
     * Each step builds on the one before: the sort change sets the order the grid shows, and the
     * flirt targets the row position that order gives felix.
     */
    @Test
    public void searchShowsMatchingMembersSortsSwitchesToGridAndFlirts() {
        HomeActivity home = openHome("anna", "sunrise42");
        SearchActivity search = openFromDrawer(home, R.id.nav_search, SearchActivity.class);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_results);

        // Men of 24 to 44 whom others may find: not dario (inactive), elmer (not findable) or ivan (45).
        waitUntil(() -> results.isShown() && results.getChildCount() == 4);
        List<String> texts = shownTexts(results);
        // The shown texts are passed as the failure message, so a failure prints what was actually
        // on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("bruno", "felix", "gavin", "hugo")));
        // Checked on its own because containsAll says nothing about extra names.
        assertFalse(texts.contains("ivan"));
        // bruno has no photo: his row shows the men's placeholder.
        for (int i = 0; i < results.getChildCount(); i++) {
            // Rows are matched by text, not by position, because the default order is not
            // asserted.
            if (shownTexts(results.getChildAt(i)).contains("bruno")) {
                ImageView photo = (ImageView) results.getChildAt(i).findViewById(R.id.search_row_photo);
                // Robolectric's drawable shadow keeps the resource id a drawable was created from,
                // so the placeholder is identified without comparing pixels.
                assertEquals(R.drawable.no_photo_m, shadowOf(photo.getDrawable()).getCreatedFromResId());
            }
        }

        ((Spinner) search.findViewById(R.id.search_sort)).setSelection(SearchSortType.NewMembers.ordinal());
        // The texts are read again on each poll. The wait ends once the rows read hugo, felix,
        // gavin in that order. The selection above takes the spinner position to be the enum's
        // ordinal.
        waitUntil(() -> results.isShown() && shownTexts(results).indexOf("hugo") < shownTexts(results).indexOf("felix")
                && shownTexts(results).indexOf("felix") < shownTexts(results).indexOf("gavin"));

        search.findViewById(R.id.search_list_type).performClick();
        // This is asserted with no wait, so the click itself must install the GridLayoutManager.
        assertTrue(results.getLayoutManager() instanceof GridLayoutManager);

        // A flirt to felix (second when newest come first) plays its transition and reaches him.
        waitUntil(() -> results.findViewHolderForAdapterPosition(1) != null);
        View felix = results.findViewHolderForAdapterPosition(1).itemView;
        // This guards the position assumption: if the order were different, this check fails
        // before the flirt goes to someone else.
        assertTrue(shownTexts(felix).contains("felix"));
        felix.findViewById(R.id.flirt_container).performClick();
        waitUntil(() -> felix.findViewById(R.id.flirt_label).getAlpha() == 0f);

        // countsOf is given felix's own credentials, so these are the counts the recipient sees. A
        // NewCount and TotalCount of 1 mean felix had no flirts before this one.
        String counts = countsOf("felix", "lantern8");
        assertTrue(counts, counts.contains("{\"CountType\":\"Flirts\",\"CountGroupType\":\"Inbox\",\"NewCount\":1,\"TotalCount\":1}"));
    }

    @Test
    public void viewModelDerivesWhatShowsFromItsStateAndKeepsTheListType() {
        // setState alone drives the three getters: PAGING shows results, NO_RESULTS only the empty
        // case, and ERROR only the error.
        SearchViewModel model = new SearchViewModel();
        model.setState(SearchViewModel.State.PAGING);
        assertTrue(model.getShowingResults());
        model.setState(SearchViewModel.State.NO_RESULTS);
        assertTrue(model.getNoResults() && !model.getShowingResults() && !model.getError());
        model.setState(SearchViewModel.State.ERROR);
        assertTrue(model.getError() && !model.getShowingResults());

        assertEquals(Arrays.asList("Default", "Activity", "Newest", "Distance", "Online"), model.getSortOptionNames());
        model.setSortType(SearchSortType.Distance);
        // Distance is fourth among the names and its value is 3, which is its zero-based place in
        // that list.
        assertEquals(3, model.getSortValue());

        BaseSettings settings = ServiceLocator.getInstance().get(BaseSettings.class);
        // With "CAROUSEL" stored in settings, the model still answers LIST.
        settings.putString("resultsViewTypeKey", "CAROUSEL", 0);
        assertEquals(ListType.LIST, model.getListType());
        model.toggleListType();
        // A fresh model already reads GRID, so toggleListType keeps the choice beyond the instance
        // that made it.
        assertEquals(ListType.GRID, new SearchViewModel().getListType());
        model.toggleListType();
        // A second toggle returns to LIST, so here the toggle flips between just these two types.
        assertEquals(ListType.LIST, model.getListType());
    }
}
