package com.pm.android.ui;

import com.peoplemedia.delightful.R;

/**
 * The colours the theme's own components draw with.
 */
public class ThemeColors {

    /** Colour resource ids, one per use. */
    public static class ColorIds {

        public static int getBadgeColor() {
            return R.color.badge_color;
        }
    }
}
