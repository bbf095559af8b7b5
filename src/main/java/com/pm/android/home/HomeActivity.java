package com.pm.android.home;

import com.pm.android.PeopleMediaActivity;

/**
 * Screen whose content its own issue adds; it stands bare so that its callers can start it.
 */
public class HomeActivity extends PeopleMediaActivity {
}
