/*
 * initialize schedules an inexact repeating alarm that broadcasts to this receiver roughly once a
 * day, first about a day after the call. onReceive ignores the broadcast while the app is active
 * or no valid session exists. Otherwise it posts a reminder that opens the login screen. The fixed
 * id means a new reminder replaces one still showing.
 */
package com.pm.android.notifications.local;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.peoplemedia.delightful.R;
import com.pm.android.core.StringResources;
import com.pm.android.login.LoginActivity;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.utils.LifecycleTracker;

/**
 * Once a day, reminds a signed-in member who is not using the app to come back.
 */
public class LocalNotificationAlarmReceiver extends BroadcastReceiver {

    private static final int NOTIFICATION_ID = 1000;

    /**
     * Sets the daily alarm; setting it again replaces the one already set.
     */
    public static void initialize(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and an identical intent give a matching PendingIntent each time, which is
        // how the alarm already set is found and replaced.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0,
                new Intent(context, LocalNotificationAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        // ELAPSED_REALTIME counts from boot and does not wake the device, so a sleeping device
        // gets the broadcast when it next wakes.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarm);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LifecycleTracker.isActive() || MatchClient.isTokenInvalid()) {
            return;
        }
        // NEW_TASK is needed because a receiver has no activity to start from.
        Intent open = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, new Notification.Builder(context, context.getString(R.string.general_notification_channel_id))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(com.pm.model.R.string.app_name))
                .setContentText(StringResources.getAppString(context, R.string.local_notification_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, open, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
