/*
 * Defines the intent action strings for dismissing notifications and for processing taps on each
 * notification kind, split into dismiss actions and process actions.
 */
package com.pm.android.notifications;

public class DeviceNotificationIntents {
    /**
     * Intent actions match by exact string, so each value must stay identical wherever it is
     * registered as a filter and wherever it is sent.
     */
    public static final String IntentToDismissNotification = "com.peoplemedia.intent.notification.dismiss";
    public static final String IntentToDismissTodaysMatchesNotification = "com.peoplemedia.intent.notification.dismiss.todaysmatches";
    public static final String IntentToDismissMessageNotification = "com.peoplemedia.intent.notification.dismiss.message";

    public static final String IntentToProcessTodaysMatchesNotification = "com.peoplemedia.intent.notification.process.todaysmatches";
    public static final String IntentToProcessUpgradeNotification = "com.peoplemedia.intent.notification.process.upgrade";
    public static final String IntentToProcessViewNotification = "com.peoplemedia.intent.notification.process.views";
    public static final String IntentToProcessMessageNotification = "com.peoplemedia.intent.notification.process.message";
    public static final String IntentToProcessFlirtNotification = "com.peoplemedia.intent.notification.process.flirt";
    public static final String IntentToProcessHomeNotification = "com.peoplemedia.intent.notification.process.home";
}
