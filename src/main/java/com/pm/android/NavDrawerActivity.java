package com.pm.android;

import android.support.v4.widget.DrawerLayout;

import com.peoplemedia.delightful.R;

/**
 * A screen with the navigation drawer (a DrawerLayout with the id drawer_layout); the drawer
 * issue adds its content. Screens below the top level lock the drawer shut.
 */
public class NavDrawerActivity extends PeopleMediaActivity {

    private DrawerLayout getDrawer() {
        return (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    public void lockDrawer() {
        DrawerLayout drawer = getDrawer();
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void unlockDrawer() {
        DrawerLayout drawer = getDrawer();
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }
}
