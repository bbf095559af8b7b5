/*
 * Error-reporting contract for plain or tagged messages, exceptions, and throwables with a tag
 * array, which callers here may pass as null.
 */
package com.pm.android.core.e;

public interface ErrorReporter {

    void logMessage(String message);

    void logTagged(String log, String message);

    void logException(Exception exception);

    void logThrowable(Throwable throwable, String[] tags);

}
