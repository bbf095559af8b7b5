package com.pm.android.core.e;

/**
 * Version of the installed application.
 */
public interface AppInfo {

    /**
     * PackageAppInfo reads both values from the installed package on each call.
     */
    int getVersionCode();

    String getVersionName();
}
