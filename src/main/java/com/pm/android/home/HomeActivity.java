package com.pm.android.home;

import android.os.Bundle;

import com.peoplemedia.delightful.R;
import com.pm.android.NavDrawerActivity;
import com.pm.android.core.nav.NavLevel;
import com.pm.android.core.nav.RequiresUserLevel;
import com.pm.android.ui.helpers.ActivityTitleHelper;

/**
 * The home screen of a signed-in member; its content is {@link HomeFragment}.
 */
@NavLevel(level = NavLevel.Level.Root)
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
public class HomeActivity extends NavDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class has already started finishing this screen, no content is set.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_home);
        new ActivityTitleHelper(this).setDefaultTitle();
        // A new screen, not one the system restores, is the first start of home in this run.
        if (savedInstanceState == null) {
            // On a restore the fragment manager brings the fragment back by itself, so adding it
            // again would stack a second one.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, HomeFragment.newInstance(true))
                    .commit();
        }
    }
}
