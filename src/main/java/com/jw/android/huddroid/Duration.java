/*
 * Holds a delay in milliseconds used to auto-dismiss a HUD.
 */
package com.jw.android.huddroid;

public class Duration {

    int delay;

    private Duration(int delay) {
        this.delay = delay;
    }

    public static Duration of(int delay) {
        return new Duration(delay);
    }
}
