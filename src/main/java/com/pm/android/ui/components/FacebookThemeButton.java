/*
 * A ThemeButton whose background states use the theme's Facebook colors, supplied through the
 * getDrawable hook.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.pm.android.ui.ThemeColors;

/**
 * Facebook branded button.
 */
public class FacebookThemeButton extends ThemeButton {

	public FacebookThemeButton(Context context) {
		super(context);
	}

	public FacebookThemeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FacebookThemeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A StateListDrawable uses the first entry whose states all match, so the order matters.
	 * Selected and pressed share the pressed color, and any other enabled button gets the normal
	 * color. The empty set at the end catches everything else, which is the disabled case.
	 */
	@Override protected StateListDrawable getDrawable() {
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_selected }, ThemeColors.getColorDrawable(ThemeColors.ColorIds.getFacebookPressedColor()));
		states.addState(new int[] { android.R.attr.state_pressed }, ThemeColors.getColorDrawable(ThemeColors.ColorIds.getFacebookPressedColor()));
		states.addState(new int[] { android.R.attr.state_enabled }, ThemeColors.getColorDrawable(ThemeColors.ColorIds.getFacebookColor()));
		states.addState(new int[] { }, ThemeColors.getColorDrawable(ThemeColors.ColorIds.getFacebookDisabledColor()));
		return states;
	}
}
