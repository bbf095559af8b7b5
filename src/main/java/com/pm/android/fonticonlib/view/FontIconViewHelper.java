/*
 * Reads the fontIcon key and fontSize attributes from a view's XML and, when a key is given, sets
 * the rendered icon bitmap as the view's image.
 */
package com.pm.android.fonticonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peoplemedia.delightful.R;
import com.pm.android.fonticonlib.drawable.IconBitmapDrawable;

public class FontIconViewHelper {
    static void applyAttributes(ImageView view, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontIconMenuItem);

        CharSequence value = a.getText(R.styleable.FontIconMenuItem_fontIcon);
        // The dimension comes back in pixels and is passed on in dp; 0 when unset, which selects
        // the 24 dp default.
        float fontSize = a.getDimension(R.styleable.FontIconMenuItem_fontSize, 0) / context.getResources().getDisplayMetrics().density;
        // With no key the view keeps whatever image it had, while an unknown key makes forKeySized
        // throw.
        if (!TextUtils.isEmpty(value)) {
            IconBitmapDrawable drawable = IconBitmapDrawable.forKeySized(context, value.toString(), fontSize);
            view.setImageDrawable(drawable);
        }
        // Hands the TypedArray back to the framework for reuse.
        a.recycle();
    }
}
