/*
 * Routes incoming site notifications. A raw push message string is parsed on an IO thread into a
 * SiteNotification. That notification must pass DeviceNotificationRulesEngine and the user's
 * per-type preference. It then goes to InAppNotificationQueue when the application reports
 * tracking as active, and otherwise to PeopleMediaNotificationManager as a device notification.
 * The preference keys for each type are resolved once, in a static initializer, from string
 * resources. Exceptions caught in each dispatch call are logged through ErrorLogger rather than
 * rethrown.
 */
package com.pm.android.notifications;

import android.content.Context;
import android.support.v7.preference.PreferenceManager;

import com.peoplemedia.delightful.R;
import com.pm.android.PeopleMediaApplication;
import com.pm.android.analytics.Analytics;
import com.pm.android.analytics.eventTracking.EventBuilder;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.utils.ErrorLogger;
import com.pm.android.utils.NotificationBuilder;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Dispatches site notifications either to the in-app notification queue or as device notifications.
 */
public class DeviceNotificationBroker {

    /**
     * Maps a notification type to the shared-preference key of its on/off setting. Several types
     * share the flirts key, so that one setting controls all of them. Types absent from the map,
     * such as PROMOTION, have no setting and are treated as enabled.
     */
    private static final Map<SiteNotification.NotificationType, String> PREF_KEY_NOTIFICATION_TYPE_MAP;
    static {
        Map<SiteNotification.NotificationType, String> keyMap = new HashMap<>();
        // This runs at class load and reads the application singleton, so the application instance
        // must exist before this class is first used.
        keyMap.put(SiteNotification.NotificationType.TodaysMatches, PeopleMediaApplication.getInstance().getString(R.string.settings_pref_key_tm_notificaiton));
        keyMap.put(SiteNotification.NotificationType.ViewProfile, PeopleMediaApplication.getInstance().getString(R.string.settings_pref_key_profile_views_notificaiton));
        keyMap.put(SiteNotification.NotificationType.BirthdayFlirt, PeopleMediaApplication.getInstance().getString(R.string.settings_pref_key_flirts_notificaiton));
        keyMap.put(SiteNotification.NotificationType.Favorite, PeopleMediaApplication.getInstance().getString(R.string.settings_pref_key_flirts_notificaiton));
        keyMap.put(SiteNotification.NotificationType.Flirt, PeopleMediaApplication.getInstance().getString(R.string.settings_pref_key_flirts_notificaiton));
        keyMap.put(SiteNotification.NotificationType.PhotoComment, PeopleMediaApplication.getInstance().getString(R.string.settings_pref_key_flirts_notificaiton));
        keyMap.put(SiteNotification.NotificationType.PhotoLike, PeopleMediaApplication.getInstance().getString(R.string.settings_pref_key_flirts_notificaiton));
        keyMap.put(SiteNotification.NotificationType.TodaysMatchesYes, PeopleMediaApplication.getInstance().getString(R.string.settings_pref_key_flirts_notificaiton));
        keyMap.put(SiteNotification.NotificationType.Message, PeopleMediaApplication.getInstance().getString(R.string.settings_pref_key_msgs_notificaiton));
        // Wrapped as unmodifiable so the shared static map cannot be changed after initialization.
        PREF_KEY_NOTIFICATION_TYPE_MAP = Collections.unmodifiableMap(keyMap);
    }

    /**
     * Dispatches a notification to the device if the notification is valid. This may fail if the site notification cannot be read correctly or the notification does not pass validation.
     * @param context The current context.
     * @param siteNotification The notification to be dispatched.
     */
    public static void dispatch(Context context, SiteNotification siteNotification) {
        ErrorLogger errorReporter = new ErrorLogger();

        try {
            // The rules engine runs first and returns false on any failed rule or caught
            // exception. Preferences are read only for notifications that passed.
            boolean isNotificationAllowed = new DeviceNotificationRulesEngine().isNotificationAllowed(siteNotification);
            if (isNotificationAllowed && isNotificationTypeEnabled(context, siteNotification.getType())) {
                // When tracking is active, the notification is queued for in-app display instead
                // of being posted to the system. Queueing starts the queue's registered listeners.
                if (PeopleMediaApplication.getInstance().isTrackingActive()) {
                    InAppNotificationQueue.getInstance().queueNotification(siteNotification);
                } else {
                    createNotification(context, siteNotification, errorReporter);
                }
            }
        } catch (Exception ex) {
            // Any exception from the rules, preferences, queueing or notification building is
            // logged and not rethrown, so that notification is simply not shown.
            errorReporter.logThrowable(ex, null);
        }
    }

    /**
     * Returns true for types with no mapped key. Otherwise it reads the key from a preferences
     * file whose name is the settings_pref_file format string filled with the current member id,
     * so each member's settings live in a separate file.
     */
    private static boolean isNotificationTypeEnabled(Context context, SiteNotification.NotificationType notificationType) {
        boolean isEnabled = true;

        String preferenceKey = PREF_KEY_NOTIFICATION_TYPE_MAP.get(notificationType);

        if (null != preferenceKey) {
            PreferenceManager prefManager = new PreferenceManager(context);
            prefManager.setSharedPreferencesName(context.getString(R.string.settings_pref_file, DataCollectionInfo.getInstance().getMemberId()));
            isEnabled = prefManager.getSharedPreferences().getBoolean(preferenceKey, true); // Enabled unless the user has turned this type off.
        }

        return isEnabled;
    }

    /**
     * Synchronized on the class, so two dispatch threads cannot interleave looking up notification
     * info and posting it.
     */
    private static synchronized void createNotification(Context context, SiteNotification siteNotification, ErrorLogger errorReporter) {
        PeopleMediaNotificationManager notificationManager = PeopleMediaNotificationManager.getInstance();
        DeviceNotificationInfo notificationInfo = notificationManager.getDeviceNotificationInfo(siteNotification);

        // A null result means the manager produced no display info. That case is logged, and
        // nothing is tracked or shown.
        if (null == notificationInfo) {
            errorReporter.logMessage("Notification info not generated, no notification will be displayed!");
        } else {
            // The event is tracked only when display info exists, just before the notification is
            // posted.
            Analytics.getInstance().trackEvent(new EventBuilder()
                    .setEventType(EventType.NOTIFICATION_SHOWN)
                    .setMemberId(siteNotification.getType().toString())
                    .build());

            notificationManager.notify(notificationInfo, NotificationBuilder.buildNotification(context, notificationInfo));
        }
    }

    /**
     * Dispatches a notification to the device if the notification is valid.
     * This may fail if the site notification cannot be read correctly or the notification does not pass validation.
     * @param context The current context.
     * @param notificationMessage The string message as retrieved from the push notification payload.
     */
    public static void dispatch(Context context, String notificationMessage) {
        ErrorLogger errorReporter = new ErrorLogger();

        try {
            // Parsing and delivery both run on the IO scheduler, so this method returns before
            // anything is dispatched. dispatch(Context, SiteNotification) then runs off the
            // calling thread. A null parsed notification is dropped.
            new SiteNotificationBuilder().build(notificationMessage).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(siteNotification -> {
                if (null != siteNotification) {
                    dispatch(context, siteNotification);
                }
            });
        } catch (Exception e) {
            // This block catches only exceptions thrown while building or subscribing. Errors
            // raised later during the asynchronous parse do not reach it.
            errorReporter.logMessage("Unable to parse notification message, no notification will be displayed!");
            errorReporter.logThrowable(e, null);
        }
    }
}
