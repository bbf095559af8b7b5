/*
 * A Button whose background is a state list of theme-colored drawables for selected, pressed,
 * enabled and disabled, built by each constructor.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.pm.android.ui.ThemeColors;

public class ThemeButton extends Button {

    public ThemeButton(Context context) {
        super(context);
        this.setBackground(getDrawable());
    }

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackground(getDrawable());
    }

    public ThemeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setBackground(getDrawable());
    }

    /**
     * StateListDrawable uses the first entry that matches, so selected or pressed show the pressed
     * color before enabled is checked. The empty set matches everything else, which is the
     * disabled case. The method is protected, so a subclass override runs from these constructors
     * before that subclass's fields are initialized.
     */
    protected StateListDrawable getDrawable(){
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_selected}, ThemeColors.createDrawable(ThemeColors.ColorIds.getPressedColor()));
        states.addState(new int[] { android.R.attr.state_pressed}, ThemeColors.createDrawable(ThemeColors.ColorIds.getPressedColor()));
        states.addState(new int[] { android.R.attr.state_enabled}, ThemeColors.createDrawable(ThemeColors.ColorIds.getEnabledColor()));
        states.addState(new int[] {}, ThemeColors.createDrawable(ThemeColors.ColorIds.getDisabledColor()));
        return states;
    }
}
