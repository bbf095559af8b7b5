/*
 * Plain mutable holder for a notification's id, its site notification and its aggregation state.
 */
package com.pm.android.notifications;

public class DeviceNotificationInfo {
    public int AggregateCount;
    public SiteNotification SiteNotification = new SiteNotification();
    public int Id;
    public boolean IsAggregate;
}
