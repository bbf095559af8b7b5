/*
 * Attaches two custom keys to Crashlytics crash reports: a fixed release-mode label, and the app
 * version name taken from the AppInfo service.
 */
package com.pm.android.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.pm.android.core.e.AppInfo;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.di.ServiceLocator;

public class CrashReportSetup {

    public static void init(Context context) {
        setReleaseMode();
        setVersionKey(context);
    }

    private static void setVersionKey(Context context) {
        try {
            AppInfo versionInfo = ServiceLocator.getInstance().get(AppInfo.class);
            Crashlytics.setString("Version", versionInfo.getVersionName());
        } catch (Exception e) {
            // A failure to read the version is logged through ErrorReporter and does not interrupt
            // init.
            ServiceLocator.getInstance().get(ErrorReporter.class).logException(e);
        }
    }

    private static void setReleaseMode() {
        Crashlytics.setString("ReleaseMode", "Release");
    }
}
