/*
 * Drawer-root screen, open only to authenticated members, that hosts the search fragment in its
 * container.
 */
package com.pm.android.search;

import android.os.Bundle;

import com.peoplemedia.delightful.R;
import com.pm.android.NavDrawerActivity;
import com.pm.android.core.nav.NavLevel;
import com.pm.android.core.nav.RequiresUserLevel;

/**
 * The search screen the drawer opens; its content is {@link SearchFragment}.
 */
@NavLevel(level = NavLevel.Level.Root)
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
public class SearchActivity extends NavDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class has already decided to finish during creation, no layout or fragment
        // is set up.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_search);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_container, new SearchFragment())
                    .commit();
        }
    }
}
