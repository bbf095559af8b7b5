package com.pm.android.home;

import android.os.Bundle;

import com.peoplemedia.delightful.R;
import com.pm.android.PeopleMediaActivity;
import com.pm.android.core.nav.NavLevel;
import com.pm.android.core.nav.RequiresUserLevel;

/**
 * The home screen of a signed-in member; its content is {@link HomeFragment}.
 */
@NavLevel(level = NavLevel.Level.Root)
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
public class HomeActivity extends PeopleMediaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_home);
        // A new screen, not one the system restores, is the first start of home in this run.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, HomeFragment.newInstance(true))
                    .commit();
        }
    }
}
