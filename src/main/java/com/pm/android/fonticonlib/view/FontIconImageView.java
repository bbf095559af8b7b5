/*
 * An ImageView that, when inflated from XML, shows the font icon named by its fontIcon and
 * fontSize attributes.
 */
package com.pm.android.fonticonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FontIconImageView extends ImageView {
    public FontIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontIconViewHelper.applyAttributes(this, context, attrs);
    }
}
