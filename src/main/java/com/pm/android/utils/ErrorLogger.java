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
        Log.e(logTag, e.getMessage() + "\n" + Log.getStackTraceString(e));
    }

    @Override
    public void logThrowable(Throwable t, String[] callingMethod) {
        try {
            if (callingMethod == null) {
                Crashlytics.logException(t);
            } else {
                Log.e("PM-Android", t.getMessage() + "\n" + Log.getStackTraceString(t));
                // wrap the original in a new throwable whose message includes the calling method
                Throwable wrappingThrowable = new Throwable(formatMessage(t, callingMethod), t);
                // The reported stack trace is the one captured here, inside this logger, with the
                // original throwable's as its cause.
                wrappingThrowable.fillInStackTrace();
                Crashlytics.logException(wrappingThrowable);
            }
        } catch (Exception e) {
            Log.e("PM-Android", e.getMessage() + "\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void logTagged(String tag, String message) {
        // The first argument is the log priority passed to Crashlytics.
        Crashlytics.log(1, tag, message);
    }

    /**
     * Falls back to the bare message if formatting throws. The calling method's parts and the
     * stack trace are printed in full.
     */
    public static String formatMessage(Throwable originalThrowable, String[] callingMethod) {
        String message;
        try {
            message = String.format("CallingMethod: %1$s\nException: %2$s\nManaged Stack Trace: %3$s",
                (callingMethod == null) ? "N/A" : java.util.Arrays.toString(callingMethod),
                originalThrowable.getMessage(),
                Log.getStackTraceString(originalThrowable));
        } catch (Exception e) {
            message = originalThrowable.getMessage();
        }
        return message;
    }
}
