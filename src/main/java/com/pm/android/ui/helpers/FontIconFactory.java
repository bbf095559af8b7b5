/*
 * Turns a named font icon into a drawable tinted with a colour resource.
 */
package com.pm.android.ui.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.pm.android.fonticonlib.drawable.IconBitmapDrawable;

public class FontIconFactory {
    private int iconColor = Color.argb(0, 255, 255, 255);

    public Drawable createIconDrawable(Context context, String iconName, int textColorResourceId, float sizeDp) {
        IconBitmapDrawable icon = IconBitmapDrawable.forKey(context, iconName);
        Drawable drawable = null;
        if (icon != null) {
            // Wrapping lets DrawableCompat apply the tint on every API level.
            drawable = DrawableCompat.wrap(icon);
            // The colour resource is resolved before it tints the icon.
            DrawableCompat.setTint(drawable, context.getResources().getColor(textColorResourceId));
        }

        // Null when forKey finds no icon for the name, so callers must check.
        return drawable;
    }
}
