/*
 * Formats a millisecond duration as zero-padded minutes:seconds, and holds the ten-minute constant
 * that UpgradeTimer uses.
 */
package com.pm.android.utils;

import java.util.concurrent.TimeUnit;

public class DurationFormatter {
    public static final long TEN_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(10);

    public static String formatDuration(long duration) {
        if (duration > 0){
            // Minutes are not capped at 59. 125,500 ms gives 02:05, 3,725,000 ms gives 62:05, and
            // 0 or less returns null.
            String formattedDuration = String.format("%1$02d:%2$02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
            return formattedDuration;
        } else {
            return null;
        }

    }
}
