/*
 * Geometry helpers that express a view's horizontal distance from a centre point as a signed
 * fraction of that centre.
 */
package com.pm.android.ui.helpers;

import android.view.View;

public class GeometryUtils {
    /**
     * For example, left 100, width 200, center 540 and size 1080 give a view centre of 200 and a
     * ratio of (200 − 540) / 540 ≈ −0.63. The result is 0 when the view is exactly centred.
     */
    public static float computeOffsetRatio(int left, int width, float center, float size) {
        // Horizontal center of the view, clamped to [0, size] below
        float decorViewCenter = left + width / 2f;

        float offsetRatio = 0f;
        if (decorViewCenter < center) {
            decorViewCenter = Math.max(0, decorViewCenter);
            offsetRatio = (decorViewCenter - center) / center;
        } else if (decorViewCenter > center) {
            decorViewCenter = Math.min(decorViewCenter, size);
            offsetRatio = (decorViewCenter - center) / center;
        }
        return offsetRatio;
    }


    /**
     * Takes the magnitude capped at 1, so −1.4 becomes 1.
     */
    public static float clampUnit(float value) {
        return (float) Math.min(1.0, Math.abs(value));
    }

    public static float computeViewOffset(View view, float screenCenter, float screenWidth) {
        // The centre is half the screen's width.
        screenCenter = screenWidth / 2f;

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return (screenCenter - (location[0] + view.getWidth() / 2)) / screenCenter * -1;
    }
}
