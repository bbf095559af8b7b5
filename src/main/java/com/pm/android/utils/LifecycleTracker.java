/*
 * Counts started activities in a static counter that every instance shares. Each start adds one
 * and each stop takes one, so isActive reports whether any screen is started. Notifications are
 * cancelled on the first start after none, but only if a manager was set.
 */
package com.pm.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pm.android.notifications.PeopleMediaNotificationManager;

/**
 * Knows whether one of the app's screens is in front. When the app comes to the front, the
 * system notifications are cleared, since the member now sees the app itself.
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Set to true once any tracker is constructed; no code here sets it back to false.
     */
    private static boolean enabled;
    private static int startedActivities;

    private PeopleMediaNotificationManager notificationManager;

    public LifecycleTracker() {
        enabled = true;
    }

    public void setNotificationManager(PeopleMediaNotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isActive() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the start that lifts the count from 0
        // to 1 cancels notifications; opening a second screen (1 to 2) does not.
        if (startedActivities++ == 0 && notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
