package com.pm.android.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.pm.android.PeopleMediaApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the app's system notifications: one per notification type, counting how many of that
 * type arrived while it was showing. Also holds the device's push token, which
 * stays empty while push messaging cannot be had.
 */
public class PeopleMediaNotificationManager {

    private static final PeopleMediaNotificationManager instance = new PeopleMediaNotificationManager();

    private final Map<SiteNotification.NotificationType, Integer> counts = new HashMap<>();
    private String gcmToken;
    private boolean tokenRegisteredWithApi;

    public static PeopleMediaNotificationManager getInstance() {
        return instance;
    }

    /**
     * Synchronized with cancelAll, so two arrivals of one type never get the same count.
     */
    public synchronized DeviceNotificationInfo getDeviceNotificationInfo(SiteNotification notification) {
        SiteNotification.NotificationType type = notification.getType();
        Integer count = counts.get(type);
        // The first of a type gives 1. A third arriving while the first still shows gives 3 and is
        // marked aggregate.
        int aggregateCount = count == null ? 1 : count + 1;
        counts.put(type, aggregateCount);

        DeviceNotificationInfo info = new DeviceNotificationInfo();
        info.SiteNotification = notification;
        // The id is the type's ordinal, so a newer notification of a type replaces the one shown.
        // Reordering the enum changes the ids.
        info.Id = type.ordinal();
        info.AggregateCount = aggregateCount;
        info.IsAggregate = aggregateCount > 1;
        return info;
    }

    public void notify(DeviceNotificationInfo info, Notification notification) {
        getSystemManager().notify(info.Id, notification);
    }

    /**
     * Removes the shown notifications, which the member has now seen in the app.
     */
    public synchronized void cancelAll() {
        // Counts are cleared together with the shown notifications, so the next arrival starts
        // again at 1.
        counts.clear();
        getSystemManager().cancelAll();
    }

    private NotificationManager getSystemManager() {
        return (NotificationManager) PeopleMediaApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    public void setTokenRegisteredWithApi(boolean tokenRegisteredWithApi) {
        this.tokenRegisteredWithApi = tokenRegisteredWithApi;
    }
}
