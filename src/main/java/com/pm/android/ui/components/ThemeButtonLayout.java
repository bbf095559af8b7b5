/*
 * A LinearLayout whose background is built by each constructor as a state list of theme-colored
 * drawables, using the same colors as ThemeButton.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pm.android.ui.ThemeColors;

public class ThemeButtonLayout extends LinearLayout {

    public ThemeButtonLayout(Context context) {
        super(context);
        this.setBackground(getDrawable());
    }

    public ThemeButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackground(getDrawable());
    }

    public ThemeButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setBackground(getDrawable());
    }

    /**
     * Entries are tried in order, so a layout that is pressed or selected but disabled still shows
     * the pressed color. The empty state set catches everything that is neither selected, pressed
     * nor enabled, and shows the disabled color.
     */
    private StateListDrawable getDrawable(){
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_selected}, ThemeColors.createDrawable(ThemeColors.ColorIds.getPressedColor()));
        states.addState(new int[] { android.R.attr.state_pressed}, ThemeColors.createDrawable(ThemeColors.ColorIds.getPressedColor()));
        states.addState(new int[] { android.R.attr.state_enabled}, ThemeColors.createDrawable(ThemeColors.ColorIds.getEnabledColor()));
        states.addState(new int[] {}, ThemeColors.createDrawable(ThemeColors.ColorIds.getDisabledColor()));
        return states;
    }
}
