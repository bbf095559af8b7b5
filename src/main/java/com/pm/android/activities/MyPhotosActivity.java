package com.pm.android.activities;

import com.pm.android.profile.ProfilePhotosActivity;

/**
 * The member's own photos under the name the banners and the drawer start; the screen is
 * {@link ProfilePhotosActivity}.
 */
public class MyPhotosActivity extends ProfilePhotosActivity {
}
