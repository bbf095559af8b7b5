/*
 * A TextView whose text color switches to a pressed color while it is pressed. Both colors start
 * as the view's default text color. The XML constructors then read an optional pressed_text_color
 * attribute. Each constructor finally installs a color state list that ColorStateListFactory
 * builds from the two colors.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.ui.helpers.ColorStateListFactory;

public class PressableTextView extends TextView {

    private int normalTextColor;
    private int pressedTextColor;

    public PressableTextView(Context context) {
        super(context);
        initColors();
        super.setTextColor(ColorStateListFactory.createStateList(pressedTextColor, normalTextColor));
    }

    /**
     * This constructor is for the layout XML
     *
     * @param context Context
     * @param attrs   Attribute set
     */
    public PressableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
        readAttributes(context, attrs);
        super.setTextColor(ColorStateListFactory.createStateList(pressedTextColor, normalTextColor));
    }

    public PressableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColors();
        readAttributes(context, attrs);
        super.setTextColor(ColorStateListFactory.createStateList(pressedTextColor, normalTextColor));
    }

    /**
     * This runs after the super constructor has applied any XML text color, so that color becomes
     * the default for both states.
     */
    private void initColors() {
            /* Initialize pressed and normal states with default text color by default*/
        pressedTextColor = getTextColors().getDefaultColor();
        normalTextColor = getTextColors().getDefaultColor();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PressableTextView);
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    case R.styleable.PressableTextView_pressed_text_color:
                        // The attribute is read as a string and parsed by Color.parseColor, which
                        // accepts forms such as #RRGGBB. A value it cannot parse throws, and the
                        // catch below then leaves the pressed color at its default.
                        pressedTextColor = Color.parseColor(typedArray.getString(attr));
                        break;
                }
            }
            typedArray.recycle();
        } catch (Exception e){
            return;
        }
    }

}
