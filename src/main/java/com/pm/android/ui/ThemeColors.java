package com.pm.android.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.peoplemedia.delightful.R;
import com.pm.android.PeopleMediaApplication;

/**
 * The colours the theme's own components draw with.
 */
public class ThemeColors {

    /** A plain fill in the colour of the given colour resource. */
    public static Drawable createDrawable(int colorResId) {
        // Uses the application's resources, so the colour does not follow an activity's theme.
        // Each call gives a new drawable, so one caller can change its bounds or alpha without
        // affecting another.
        return new ColorDrawable(PeopleMediaApplication.getInstance().getResources().getColor(colorResId));
    }

    /** The same fill as createDrawable. */
    public static Drawable getColorDrawable(int colorResId) {
        // Kept as a second name for createDrawable.
        return createDrawable(colorResId);
    }

    /** Colour resource ids, one per use. */
    public static class ColorIds {

        public static int getBadgeColor() {
            return R.color.badge_color;
        }

        public static int getEmailIconColor() {
            return R.color.theme_accent;
        }

        public static int getFacebookColor() {
            return R.color.facebook_blue;
        }

        public static int getFacebookPressedColor() {
            return R.color.facebook_blue_dark;
        }

        /**
         * The same resource as getDisabledColor, so both disabled states look alike.
         */
        public static int getFacebookDisabledColor() {
            return R.color.theme_disabled;
        }

        public static int getPressedColor() {
            return R.color.theme_primary_dark;
        }

        public static int getEnabledColor() {
            return R.color.theme_primary;
        }

        public static int getDisabledColor() {
            return R.color.theme_disabled;
        }
    }
}
