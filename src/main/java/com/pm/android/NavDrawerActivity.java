/*
 * Wraps each screen in a navigation drawer whose menu starts the app's screens, shows badge counts
 * for the inbox and connect items, and logs out. setContentView builds the drawer around the
 * screen's layout and creates the drawer toggle. onStart, onStop and the CountsUpdatedEvent
 * subscriber keep the badges current while the screen is visible. The toggle is set only once
 * setContentView has run, so onStart and the indicator helpers check it before using it.
 */
package com.pm.android;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.activities.MyPhotosActivity;
import com.pm.android.connect.ConnectActivity;
import com.pm.android.drawer.CountsManager;
import com.pm.android.drawer.DrawerManager;
import com.pm.android.events.CountsUpdatedEvent;
import com.pm.android.home.HomeActivity;
import com.pm.android.inbox.InboxActivity;
import com.pm.android.login.LoginActivity;
import com.pm.android.search.SearchActivity;
import com.pm.android.todays_matches.TodaysMatchesActivity;
import com.pm.android.upgrade.UpgradeActivity;
import com.pm.model.counts.Count;
import com.pm.model.counts.CountGroupType;
import com.pm.model.counts.CountsCollection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen with the navigation drawer: the app's screens with the member's new counts, and log
 * out. Screens below the top level show a back arrow and lock the drawer shut.
 */
public class NavDrawerActivity extends PeopleMediaActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Maps each menu item id to the screen it starts. Logout has no entry because
     * onNavigationItemSelected handles it separately.
     */
    private static final Map<Integer, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put(R.id.nav_home, HomeActivity.class);
        SCREENS.put(R.id.nav_search, SearchActivity.class);
        SCREENS.put(R.id.nav_inbox, InboxActivity.class);
        SCREENS.put(R.id.nav_connect, ConnectActivity.class);
        SCREENS.put(R.id.nav_todays_matches, TodaysMatchesActivity.class);
        SCREENS.put(R.id.nav_my_photos, MyPhotosActivity.class);
        SCREENS.put(R.id.nav_upgrade, UpgradeActivity.class);
    }

    private ActionBarDrawerToggle drawerToggle;

    /** The screen's own layout goes inside the drawer's content. */
    @Override
    public void setContentView(int layoutResID) {
        // Order matters: drawer_content exists only after the drawer layout is set. Inflating with
        // attachToRoot true adds the screen's views to that container immediately.
        super.setContentView(R.layout.activity_nav_drawer);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.drawer_content), true);
        drawerToggle = new ActionBarDrawerToggle(this, getDrawer(), R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                DrawerManager.refresh();
            }
        };
        getDrawer().addDrawerListener(drawerToggle);
        getNavigationView().setNavigationItemSelectedListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState runs after the home button is enabled, so the indicator matches whether the
        // drawer is currently open or closed.
        drawerToggle.syncState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // drawerToggle is null when setContentView never ran, for example when the base class
        // redirected and finished the screen in onCreate; then there are no badges to fill. The
        // current counts are shown at once because events posted while the screen was stopped were
        // not received.
        if (drawerToggle != null) {
            EventBus.getDefault().register(this);
            showCounts(CountsManager.getInstance().getCounts());
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountsUpdatedEvent event) {
        showCounts(event.counts);
    }

    /** Each screen's badge shows the new counts of its group; none when there is nothing new. */
    private void showCounts(CountsCollection counts) {
        showCount(R.id.nav_inbox, counts, CountGroupType.Inbox);
        showCount(R.id.nav_connect, counts, CountGroupType.Connect);
    }

    private void showCount(int itemId, CountsCollection counts, CountGroupType group) {
        int fresh = 0;
        // Sums the new counts of every count in the group. Two Inbox counts with 2 and 3 new give
        // a badge reading 5, while a total of 0 hides the badge.
        for (Count count : counts.getCounts()) {
            if (count.getCountGroupType() == group) {
                fresh += count.getNewCount();
            }
        }
        TextView badge = (TextView) getNavigationView().getMenu().findItem(itemId).getActionView();
        badge.setText(String.valueOf(fresh));
        badge.setVisibility(fresh > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        getDrawer().closeDrawers();
        Intent intent;
        // Logout starts LoginActivity in a fresh task with the Logout extra, clearing the whole
        // back stack. Any other item reuses its screen if it is already in the stack, finishing
        // the screens above it.
        if (item.getItemId() == R.id.nav_logout) {
            intent = new Intent(this, LoginActivity.class).putExtra("Logout", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(this, SCREENS.get(item.getItemId())).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button only while its drawer indicator is enabled. With the
        // back arrow shown, the home button falls through to onBackPressed.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looked up on every call, so it is null until setContentView has set the drawer layout; the
     * lock helpers check for that.
     */
    private DrawerLayout getDrawer() {
        return (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    private NavigationView getNavigationView() {
        return (NavigationView) findViewById(R.id.drawer_navigation);
    }

    public void lockDrawer() {
        if (getDrawer() != null) {
            getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void unlockDrawer() {
        if (getDrawer() != null) {
            getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /** A back arrow in place of the drawer's button, and the drawer shut. */
    public void showBackNavigation() {
        // Locking the drawer closed also stops a swipe from opening it while the back arrow is
        // shown.
        lockDrawer();
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(false);
        }
    }

    /**
     * Reverses showBackNavigation: the drawer can open again and the toggle shows its drawer
     * button.
     */
    public void showDrawerNavigation() {
        unlockDrawer();
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(true);
        }
    }
}
