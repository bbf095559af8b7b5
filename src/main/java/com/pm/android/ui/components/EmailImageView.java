/*
 * An ImageView that tints its drawable with the theme's email icon color and draws it tilted and
 * enlarged. Each constructor tints whatever drawable the XML or default gave it. onLayout then
 * builds an image matrix that rotates the drawable by -17 degrees, scales it to 1.35 times the
 * view height and centers it vertically. The MATRIX scale type, set during tinting, is what makes
 * that matrix take effect.
 */
package com.pm.android.ui.components;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pm.android.ui.ThemeColors;

public class EmailImageView extends ImageView {

    public EmailImageView(Context context) {
        super(context);
        refreshTint();
    }

    public EmailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshTint();
    }

    public EmailImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshTint();
    }

    void refreshTint() {
        tintDrawable(getDrawable());
    }

    /**
     * A view with no drawable has nothing to tint.
     */
    private void tintDrawable(Drawable icon) {
        if (icon == null) return;
        int colorId = ThemeColors.ColorIds.getEmailIconColor();
        int color = getResources().getColor(colorId);
        // mutate gives this view its own drawable state, so the color filter does not carry over
        // to other drawables loaded from the same resource.
        Drawable tintedDrawable = icon.mutate();
        tintedDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        setImageDrawable(tintedDrawable);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measuredHeight = getMeasuredHeight();
        Drawable drawable = getDrawable();
        float drawableIntrinsicWidth = drawable.getIntrinsicWidth();
        float drawableIntrinsicHeight = drawable.getIntrinsicHeight();
        float drawableIntrinsicCenterX = drawableIntrinsicWidth / 2f;
        float drawableIntrinsicCenterY = drawableIntrinsicHeight / 2f;
        // Example: a 48 px high view with a 24 px icon gives 48 / 24 * 1.35 = 2.7, and translateY
        // below is then 24 - 12 = 12.
        float scaleFactor = (measuredHeight / drawableIntrinsicHeight) * 1.35f;
        Matrix oldMatrix = getMatrix();
        Matrix newMatrix = new Matrix(oldMatrix);
        if (!newMatrix.isIdentity()) {
            newMatrix.reset();
        }
        float translateY = measuredHeight / 2 - drawableIntrinsicCenterY;
        newMatrix.postRotate(-17f, drawableIntrinsicCenterX, drawableIntrinsicCenterY);
        newMatrix.postScale(scaleFactor, scaleFactor, 0, drawableIntrinsicCenterY);
        newMatrix.postTranslate(0, translateY);
        setImageMatrix(newMatrix);
    }
}
