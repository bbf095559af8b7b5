/*
 * Manages a single ten-minute upgrade countdown stored through CacheTimer under one fixed key.
 * resetUpgradeTimer starts the countdown when none exists, and restarts it once it has been
 * expired for more than six hours or when its deadline lies too far ahead. observeUpgradeTimer
 * streams the remaining millis from CacheTimer.countdown.
 */
package com.pm.android.utils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class UpgradeTimer {
    private static final long UPGRADE_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(6);

    public static void resetUpgradeTimer() {
        Date now = new Date();
        long timerValue = DurationFormatter.TEN_MINUTES_MILLIS;

        CacheTimer cacheTimer = CacheTimer.getInstance();
        String cacheKey = "keyUpgradeTimer";

        // A value of -1 means the timer was never started or was cleared.
        long storedTimer = cacheTimer.getStoredExpiry(cacheKey, -1);

        if (storedTimer == -1) {
            cacheTimer.startTimer(cacheKey, timerValue);
        } else {
            // A deadline that passed 5 hours ago is left alone. One that passed 7 hours ago is
            // cleared and restarted for another ten minutes.
            if (cacheTimer.isExpired(cacheKey) && now.getTime() > storedTimer + UPGRADE_INTERVAL_MILLIS) {
                cacheTimer.clearTimer(cacheKey);
                cacheTimer.startTimer(cacheKey, timerValue);
            }

            // The stored timer lies further ahead than the timer interval allows.
            // Clear and create a new timer.
            if (storedTimer > (now.getTime() + timerValue)) {
                cacheTimer.clearTimer(cacheKey);
                cacheTimer.startTimer(cacheKey, timerValue);
            }
        }
    }

    public static Observable<Long> observeUpgradeTimer() {
        CacheTimer cacheTimer = CacheTimer.getInstance();
        return cacheTimer.countdown("keyUpgradeTimer");
    }

    public static boolean isUpgradeTimerActive() {
        CacheTimer cacheTimer = CacheTimer.getInstance();
        return cacheTimer.isExpired("keyUpgradeTimer");
    }
}
