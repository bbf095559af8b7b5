// Stand-in for Crashlytics (crash reporting cannot be had here): writes what it is given to logcat.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "exception", throwable);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }

    public static void log(int priority, String tag, String message) {
        // Always logs at INFO; Crashlytics uses the priority given.
        Log.println(Log.INFO, tag, message);
    }
}
