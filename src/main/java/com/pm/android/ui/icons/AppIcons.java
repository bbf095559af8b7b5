package com.pm.android.ui.icons;

import com.peoplemedia.delightful.R;

/**
 * The app's own icons.
 */
public class AppIcons {

    /** The icon the action bar shows beside an empty title. */
    public static int getActionBarIconResId() {
        // Gives the resource id only; callers load the drawable themselves.
        return R.drawable.ic_action_bar;
    }
}
