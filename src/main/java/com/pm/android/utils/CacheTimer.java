/*
 * Keeps per-key deadlines, as absolute epoch millis, in the PreferenceCache from the
 * ServiceLocator, and exposes them as expiry checks and a once-per-second countdown stream.
 * startTimer writes a deadline only when none is active. clearTimer resets the stored value to -1
 * so that the next startTimer takes effect. countdown, isExpired and getStoredExpiry read the
 * value back.
 */
package com.pm.android.utils;

import com.pm.android.di.ServiceLocator;
import io.reactivex.Observable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CacheTimer {

    private CacheTimer() {}

    /**
     * The holder class creates the single instance on first use.
     */
    public static CacheTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void startTimer(String key, long intervalInMillis) {
        Long timerValue = new Date().getTime() + intervalInMillis;

        PreferenceCache cache = ServiceLocator.getInstance().get(PreferenceCache.class);

        // A key that was never set, or was cleared to -1, reads as -1, so a repeated call never
        // pushes an active deadline later. Passing expirationTime 0 stores the deadline with no
        // cache-level expiry.
        if (cache.getLong(key, -1) == -1) {
            cache.putLong(key, timerValue, 0);
        }
    }

    public Observable<Long> countdown(String key) {
        PreferenceCache cache = ServiceLocator.getInstance().get(PreferenceCache.class);
        final Long timerValue = cache.getLong(key, 0);

        // A cleared key (-1) also lands here because -1 is before now, so the stream emits a
        // single 0 and completes.
        if (timerValue == 0 || timerValue <= new Date().getTime()) {
            return Observable.just(0L);
        }

        // The first value comes after one second and the stream never completes by itself. For
        // example, a deadline 10,000 ms away yields about 9000, 8000 and so on, then 0 on every
        // later tick.
        return Observable
                .interval(1000, TimeUnit.MILLISECONDS)
                .map(t -> remainingMillis(timerValue));
    }

    private long remainingMillis(long timerValue) {
        Long now = new Date().getTime();
        return now > timerValue ? 0L : timerValue - now;
    }

    public long getStoredExpiry(String key, long defaultValue) {
        PreferenceCache cache = ServiceLocator.getInstance().get(PreferenceCache.class);
        return cache.getLong(key, defaultValue);
    }

    public boolean isExpired(String key) {
        Long now = new Date().getTime();
        // A missing key reads as -1, so both an unset key and a cleared key count as expired.
        return now > getStoredExpiry(key, -1);
    }

    public void clearTimer(String key) {
        PreferenceCache cache = ServiceLocator.getInstance().get(PreferenceCache.class);
        cache.putLong(key, -1, 0);
    }

    private static class InstanceHolder {
        private static CacheTimer INSTANCE = new CacheTimer();
    }
}
