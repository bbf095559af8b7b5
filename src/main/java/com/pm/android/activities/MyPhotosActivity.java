package com.pm.android.activities;

import com.pm.android.PeopleMediaActivity;

/**
 * Screen whose content its own issue adds; it stands bare so that its callers can start it.
 */
public class MyPhotosActivity extends PeopleMediaActivity {
}
