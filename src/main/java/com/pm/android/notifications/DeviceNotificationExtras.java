/*
 * Holds the Intent extra key names used to attach a notification's id, application intent, type
 * and tracking event.
 */
package com.pm.android.notifications;

public class DeviceNotificationExtras {

    public static final String ExtraNotificationId = "notificationid";
    public static final String ExtraNotificationApplicationIntent = "notificationapplicationintent";
    public static final String ExtraNotificationType = "notificationtype";
    public static final String ExtraNotificationTrackingEvent = "notificationtrackingevent";

}
