package com.pm.android.connect;

import com.pm.android.PeopleMediaActivity;

/**
 * Screen whose content its own issue adds; it stands bare so that its callers can start it.
 */
public class ConnectActivity extends PeopleMediaActivity {
}
