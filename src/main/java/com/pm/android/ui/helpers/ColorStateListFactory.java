/*
 * Builds a two-colour ColorStateList: one colour while the view is pressed, the other in every
 * other state.
 */
package com.pm.android.ui.helpers;

import android.content.res.ColorStateList;

public class ColorStateListFactory {
    public static ColorStateList createStateList(int pressedColor, int notPressedColor) {
        // The negated attribute matches any state without pressed.
        int[][] states = {
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed}
        };

        int[] colors = new int[] {
                pressedColor,
                notPressedColor
        };

        return new ColorStateList(states, colors);
    }
}
