/*
 * Turns an Iconify icon key into a fixed bitmap drawable. forKeySized looks up the icon and
 * converts the dp size to pixels. renderIcon then draws the icon's glyph in white, centred, into
 * an ARGB bitmap whose size comes from an IconDrawable. The icon's font must already be registered
 * with Iconify, or rendering throws IllegalStateException.
 */
package com.pm.android.fonticonlib.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.TypedValue;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.internal.IconFontDescriptorWrapper;

public class IconBitmapDrawable extends BitmapDrawable {

    public static IconBitmapDrawable forKey(Context context, String key) {
        return forKeySized(context, key, 24);
    }

    public static IconBitmapDrawable forKeySized(Context context, String key, float size) {
        Icon icon = Iconify.findIconForKey(key);
        if (icon == null) throw new IllegalArgumentException("No icon with that key \"" + key + "\".");

        // A size of 0 means unset, which is what FontIconViewHelper passes when there is no size
        // attribute, so it falls back to 24 dp.
        if(size == 0){
            size = 24;
        }
        Bitmap bitmap = renderIcon(context, icon, toPixels(context, size));
        return new IconBitmapDrawable(context.getResources(), bitmap);
    }

    private IconBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * Scales by the display density and truncates, so 24 dp at density 1.5 gives 36 px.
     */
    private static int toPixels(Context context, float size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            size, context.getResources().getDisplayMetrics());
    }

    private static Bitmap renderIcon(Context context, Icon icon, int sizePx) {
        TextPaint paint = new TextPaint();

        IconFontDescriptorWrapper typeface = Iconify.findTypefaceOf(icon);
        if (typeface == null)
            throw new IllegalStateException("Unable to find the module associated with icon "
                + icon.key() + ", have you registered the module you are trying to use with " +
                "Iconify.with(...) in your Application?");
        paint.setTypeface(typeface.getTypeface(context));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setUnderlineText(false);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        // Get sizing
        IconDrawable iconDrawable = new IconDrawable(context, icon).sizePx(sizePx);
        Bitmap bitmap = Bitmap.createBitmap(
            iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        // Calculate text size
        Rect textBound = new Rect();
        String iconChar = String.valueOf(icon.character());
        // The glyph is measured at the paint's default text size, and only its height-to-width
        // ratio is used.
        paint.getTextBounds(iconChar, 0, 1, textBound);
        float ratio = (float) textBound.height() / (float) textBound.width();
        Rect bound = iconDrawable.getBounds();
        // A glyph taller than it is wide gets the full bound height as its font size, and a wider
        // one is scaled down by the ratio. For example, bounds 72 high and a glyph 40 wide by 20
        // tall give a ratio of 0.5 and a font size of 36.
        int fontSize = (int) (ratio > 1 ? bound.height() : bound.height() * ratio);
        paint.setTextSize(fontSize);
        // The baseline sits half the leftover height above the bottom: with height 72, size 36 and
        // top 0, y = 72 - 18 = 54.
        float y = bound.height()
            - ((bound.height() - fontSize) / 2.0f + bound.top);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(iconChar, iconDrawable.getBounds().exactCenterX(), y, paint);
        return bitmap;
    }
}
