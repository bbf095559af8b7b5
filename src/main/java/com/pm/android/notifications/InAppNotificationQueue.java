/*
 * Holds site notifications waiting for in-app display in one process-wide FIFO and starts
 * registered Startable listeners when one arrives. Listeners read the head with getNotification
 * and remove it with dequeueNotification once it is handled. Both queueNotification and
 * addListener call startUp, so a listener registered while items are waiting is started at once.
 */
package com.pm.android.notifications;

import com.pm.android.core.e.Startable;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class InAppNotificationQueue {

    private static final String TAG = InAppNotificationQueue.class.getSimpleName();

    private static InAppNotificationQueue mQueue = new InAppNotificationQueue();

    private ConcurrentLinkedQueue<SiteNotification> mNotifications;
    private ArrayList<Startable> mListeners;

    private InAppNotificationQueue() {
        mNotifications = new ConcurrentLinkedQueue<>();
        mListeners = new ArrayList<>();
    }

    public static InAppNotificationQueue getInstance() {
        return mQueue;
    }

    public SiteNotification getNotification() {
        // Peeks without removing, so the same notification keeps being returned until it is
        // dequeued.
        return mNotifications.isEmpty() ? null : mNotifications.peek();
    }

    public void dequeueNotification(SiteNotification notification) {
        if (!mNotifications.isEmpty() && mNotifications.contains(notification)) {
            mNotifications.remove(notification);
        }
    }

    public void queueNotification(SiteNotification notification) {
        mNotifications.add(notification);
        // Every listener is started on each queued notification, even when earlier ones are still
        // waiting.
        for (Startable listeners : mListeners) {
            if (listeners != null) {
                listeners.startUp();
            }
        }
    }

    public void clear() {
        mNotifications.clear();
    }

    public void addListener(Startable listener) {
        if (!mNotifications.isEmpty()) {
            // startUp runs before the duplicate check, so re-adding a listener that is already
            // registered still starts it when the queue is non-empty.
            listener.startUp();
        }

        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Startable listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

}
