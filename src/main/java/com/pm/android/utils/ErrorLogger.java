package com.pm.android.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.pm.android.core.e.ErrorReporter;

/**
 * We are using
 *  - {@link Crashlytics#log(int, String, String)} to issue log statements that are sent along with Crashlytics issues
 *  - {@link Crashlytics#logException(Throwable)} to log an important exception to crashlytics as a Non-Fatal error.
 */
public class ErrorLogger implements ErrorReporter {

    /**
     * Debug-level logcat output only; nothing here is sent to Crashlytics.
     */
    @Override
    public void logMessage(String message) {
        String logTag = "PM-Android";
        Log.d(logTag, message);
    }

    @Override
    public void logException(Exception e) {
        String logTag = "PM-Android";
        Log.e(logTag, e.getMessage() + "\n" + e.getStackTrace());
    }

    @Override
    public void logThrowable(Throwable t, String[] callingMethod) {
        try {
            if (callingMethod == null) {
                Crashlytics.logException(t);
            } else {
                Log.e("PM-Android", t.getMessage() + "\n" + t.getStackTrace());
                // wrap the original in a new throwable whose message includes the calling method
                Throwable wrappingThrowable = new Throwable(formatMessage(t, callingMethod));
                // The reported stack trace is the one captured here, inside this logger, not the
                // original throwable's.
                wrappingThrowable.fillInStackTrace();
                Crashlytics.logException(wrappingThrowable);
            }
        } catch (Exception e) {
            Log.e("PM-Android", e.getMessage() + "\n" + e.getStackTrace());
        }
    }

    @Override
    public void logTagged(String tag, String message) {
        // The first argument is the log priority passed to Crashlytics.
        Crashlytics.log(1, tag, message);
    }

    /**
     * Falls back to the bare message if formatting throws. The array and the stack trace are
     * passed as objects, so their default string forms are what gets printed.
     */
    public static String formatMessage(Throwable originalThrowable, String[] callingMethod) {
        String message;
        try {
            message = String.format("CallingMethod: %1$s\nException: %2$s\nManaged Stack Trace: %3$s",
                (callingMethod == null) ? "N/A" : callingMethod,
                originalThrowable.getMessage(),
                originalThrowable.getStackTrace());
        } catch (Exception e) {
            message = originalThrowable.getMessage();
        }
        return message;
    }
}
