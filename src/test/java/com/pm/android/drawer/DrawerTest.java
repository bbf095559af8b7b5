/*
 * Signs a member in and drives the navigation drawer. It checks the new-item counts beside the
 * Inbox and Connect entries, then that the Search entry starts SearchActivity and that Logout
 * starts LoginActivity with the Logout extra set. That logout intent is then opened as the login
 * screen, which must clear the cached auth token.
 */
package com.pm.android.drawer;

import static com.pm.android.AppDriver.openHome;
import static com.pm.android.AppDriver.openLogin;
import static com.pm.android.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.StandInTest;
import com.pm.android.home.HomeActivity;
import com.pm.android.login.LoginActivity;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The navigation drawer, from login, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends StandInTest {

    @Test
    public void drawerShowsNewCountsOpensAScreenAndLogsOut() {
        HomeActivity home = openHome("anna", "sunrise42");
        NavigationView drawer = (NavigationView) home.findViewById(R.id.drawer_navigation);
        TextView inbox = (TextView) drawer.getMenu().findItem(R.id.nav_inbox).getActionView();
        TextView connect = (TextView) drawer.getMenu().findItem(R.id.nav_connect).getActionView();
        // The stand-in's new messages and flirt, and new views and favourite.
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The counts arrive after home opens, so the test waits for the inbox badge to read 3 and
        // be visible. By then the connect badge must already read 5.
        waitUntil(() -> "3".equals(inbox.getText().toString()) && inbox.isShown());
        assertEquals("5", connect.getText().toString());

        drawer.getMenu().performIdentifierAction(R.id.nav_search, 0);
        // getNextStartedActivity removes the intent it returns, so the logout check below sees
        // only the intent from the logout entry.
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        Intent logout = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.getBooleanExtra("Logout", false));
        // Opening the login screen from the logout intent performs the logout. The token is
        // cleared after the screen opens, hence the wait.
        openLogin(logout);
        waitUntil(() -> AuthTokenManager.retrieveCachedAuthToken() == null);
    }
}
