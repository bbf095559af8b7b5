/*
 * Reads the app's version code and name from the package manager, querying its own package on
 * every call rather than caching.
 */
package com.pm.android.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pm.android.core.e.AppInfo;

/**
 * Reads the version from the installed package.
 */
public class PackageAppInfo implements AppInfo {

    private final Context context;

    public PackageAppInfo(Context context) {
        this.context = context;
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so a missing one is treated as a
            // broken state and rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    @Override
    public String getVersionName() {
        return getPackageInfo().versionName;
    }
}
