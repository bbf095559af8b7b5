/*
 * Wraps a list of pending system notifications, each holding a pending id, a version id, a title
 * and a text. No setters are declared, and the capitalized field names are exposed as they are by
 * plain getters.
 */
package com.pm.model.notifications;

import com.pm.model.core.Response;

import java.util.List;

/**
 * The member's pending system notifications, each to be shown and then accepted.
 */
public class SystemNotificationsResponse extends Response {

    private List<PendingSystemNotification> Notifications;

    public List<PendingSystemNotification> getNotifications() {
        // Returns the stored list itself, not a copy.
        return Notifications;
    }

    public static class PendingSystemNotification {
        /**
         * Identifies this pending entry; SystemNotificationVersionId is kept apart from it.
         */
        private String PendingSystemNotificationId;
        private String SystemNotificationVersionId;
        private String Title;
        private String Text;

        public String getPendingSystemNotificationId() {
            return PendingSystemNotificationId;
        }

        public String getSystemNotificationVersionId() {
            return SystemNotificationVersionId;
        }

        public String getTitle() {
            return Title;
        }

        public String getText() {
            return Text;
        }
    }
}
