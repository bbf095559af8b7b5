/*
 * A TextView whose background is a filled shape in the theme's badge color, built by each
 * constructor.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pm.android.ui.ThemeColors;

public class ThemeBadge extends TextView{

    public ThemeBadge(Context context) {
        super(context);
        this.setBackground(getDrawable());
    }

    public ThemeBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackground(getDrawable());
    }

    public ThemeBadge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setBackground(getDrawable());
    }

    /**
     * A ShapeDrawable with no shape draws a rectangle; CornerPathEffect(30) rounds its corners,
     * and FILL_AND_STROKE paints both the interior and the outline.
     */
    private ShapeDrawable getDrawable(){
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setColor(this.getContext().getResources().getColor(ThemeColors.ColorIds.getBadgeColor()));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        shapeDrawable.getPaint().setPathEffect(new CornerPathEffect(30));
        // The padding, in pixels for left, top, right and bottom, becomes the view's padding when
        // setBackground applies the drawable.
        shapeDrawable.setPadding(1, 2, 1, 3);
        return shapeDrawable;
    }
}
