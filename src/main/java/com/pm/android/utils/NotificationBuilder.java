/*
 * Turns a DeviceNotificationInfo into a system Notification on the general channel. Tapping it
 * starts the activity picked for the site notification's type, or LoginActivity when none is
 * picked.
 */
package com.pm.android.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.peoplemedia.delightful.R;
import com.pm.android.login.LoginActivity;
import com.pm.android.notifications.DeviceNotificationInfo;
import com.pm.android.notifications.DeviceNotificationUtils;

/**
 * Builds the system notification for a site notification; tapping it opens the screen its type
 * belongs to, or the app's start when the type has none.
 */
public class NotificationBuilder {

    public static Notification buildNotification(Context context, DeviceNotificationInfo info) {
        Intent intent = DeviceNotificationUtils.buildIntentForNotificationType(context, info.SiteNotification);
        if (intent == null) {
            intent = new Intent(context, LoginActivity.class);
        }
        // NEW_TASK is needed because the context need not be an activity; CLEAR_TOP removes
        // activities above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id is the request code, so notifications with different ids keep
        // separate pending intents, and FLAG_UPDATE_CURRENT refreshes the extras of one that has
        // the same id.
        PendingIntent contentIntent = PendingIntent.getActivity(context, info.Id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setNumber shows the aggregate count, and auto-cancel removes the notification once it is
        // tapped.
        return new Notification.Builder(context, context.getString(R.string.general_notification_channel_id))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(com.pm.model.R.string.app_name))
                .setContentText(info.SiteNotification.getText())
                .setNumber(info.AggregateCount)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
    }
}
