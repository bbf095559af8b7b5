/*
 * When the service is started, onStartCommand runs register on a new thread, reports any
 * exception, then stops itself. register gets the push token and stores it in
 * PeopleMediaNotificationManager even with no valid session. Then, only if the session is valid,
 * it blocks on each server call in turn: device registration, heartbeat, the pending system
 * notifications, and an acceptance for each notification it shows. show posts every pending
 * notification under the same id, using its pending id as the tag.
 */
package com.pm.android.notifications.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.peoplemedia.delightful.R;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.di.ServiceLocator;
import com.pm.android.home.HomeActivity;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.notifications.PeopleMediaNotificationManager;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.request.NotificationHeartbeatRequest;
import com.pm.data.request.RegisterDeviceForNotificationsRequest;
import com.pm.data.request.SystemNotificationAcceptanceRequest;
import com.pm.data.request.SystemNotificationsRequest;
import com.pm.model.core.DevicePlatform;
import com.pm.model.notifications.SystemNotificationsResponse;

/**
 * Push registration: asks the push service for the device's token, registers it for the signed-in
 * member, sends the heartbeat, then shows the member's pending system notifications and accepts
 * them. Runs off the main thread and stops when done.
 */
public class GcmRegistrationService extends Service {

    /**
     * One id for all system notifications, which are told apart by their tags. It is also the
     * request code of their PendingIntents.
     */
    private static final int SYSTEM_NOTIFICATION_ID = 2000;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // getToken and blockingFirst block, so they must stay off the main thread that calls
        // onStartCommand.
        new Thread(() -> {
            try {
                register();
            } catch (Exception e) {
                // A failure is only reported. Nothing is retried, and the service still stops.
                ServiceLocator.getInstance().get(ErrorReporter.class).logThrowable(e, null);
            }
            // stopSelf(startId) stops the service only if no later start has arrived, so a second
            // start during this run keeps it alive.
            stopSelf(startId);
        }).start();
        // If the process is killed, the system does not restart the service for this start.
        return START_NOT_STICKY;
    }

    private void register() throws Exception {
        String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_sender_id), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
        PeopleMediaNotificationManager notifications = PeopleMediaNotificationManager.getInstance();
        notifications.setGcmToken(token);
        // With no valid session, the token is kept locally and no request is sent.
        if (MatchClient.isTokenInvalid()) {
            return;
        }
        // The same ANDROID_ID identifies the device in both the registration and the heartbeat.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RegisterDeviceForNotificationsRequest register = new RegisterDeviceForNotificationsRequest();
        register.setDeviceId(deviceId);
        register.setNotificationsId(token);
        // Records whether the server accepted the token. A failed result does not stop the
        // heartbeat or the fetches below.
        notifications.setTokenRegisteredWithApi(DataRepository.getInstance().fetch(register, true).blockingFirst().isSuccess());

        NotificationHeartbeatRequest heartbeat = new NotificationHeartbeatRequest();
        heartbeat.setDeviceId(deviceId);
        heartbeat.setPlatform(DevicePlatform.Android);
        heartbeat.setNotificationsId(token);
        // The heartbeat's result is not checked.
        DataRepository.getInstance().fetch(heartbeat, true).blockingFirst();

        DataResult<SystemNotificationsResponse> pending = DataRepository.getInstance().fetch(new SystemNotificationsRequest(), true).blockingFirst();
        // A failed fetch or a null list shows nothing.
        if (pending.isSuccess() && pending.getItem().getNotifications() != null) {
            for (SystemNotificationsResponse.PendingSystemNotification notification : pending.getItem().getNotifications()) {
                show(notification);
                // Each notification is accepted right after it is shown. An exception part-way
                // ends the loop, so the rest are neither shown nor accepted.
                DataRepository.getInstance().fetch(new SystemNotificationAcceptanceRequest(notification.getSystemNotificationVersionId(),
                        notification.getPendingSystemNotificationId()), true).blockingFirst();
            }
        }
    }

    /** A pending system notification as a notification of the device, tagged with its id; it opens home. */
    private void show(SystemNotificationsResponse.PendingSystemNotification notification) {
        // NEW_TASK is required because the activity is started from a service, not from an
        // activity.
        Intent open = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notification.getPendingSystemNotificationId(), SYSTEM_NOTIFICATION_ID,
                new Notification.Builder(this, getString(R.string.general_notification_channel_id))
                        .setSmallIcon(android.R.drawable.stat_notify_chat)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getText())
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(this, SYSTEM_NOTIFICATION_ID, open, PendingIntent.FLAG_IMMUTABLE))
                        .build());
    }

    /**
     * Used only as a started service; returning null means it cannot be bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
