package com.pm.android.notifications;

import java.util.Map;

/**
 * A notification the site pushes to the member's device, as its JSON payload names the fields.
 */
public class SiteNotification {

    /**
     * Gson reads Type by constant name, so these names must match the payload's strings exactly.
     */
    public enum NotificationType {
        TodaysMatches, PROMOTION, ViewProfile, Favorite, Flirt, Message, BirthdayFlirt, PhotoComment,
        PhotoLike, TodaysMatchesYes, Chat, Unknown
    }

    /**
     * A member the notification is from or for; Gender holds a {@link com.pm.model.profile.Gender} name.
     */
    public static class NotificationMember {
        public String EncodedMemberId;
        public String Username;
        public String PhotoUrl;
        public String Gender;
    }

    public String Event;
    public NotificationMember Recipient;
    private NotificationMember Sender;
    private NotificationType Type;
    private String Text;
    /**
     * Gson fills this with plain maps, lists, strings and doubles; SiteNotificationBuilder turns a
     * promotion into its own type.
     */
    private Map<String, Object> Payload;

    /**
     * A type this app does not know reads as Unknown.
     */
    public NotificationType getType() {
        // Gson leaves Type null when the name is missing or matches no constant.
        return Type != null ? Type : NotificationType.Unknown;
    }

    public NotificationMember getSender() {
        return Sender;
    }

    public String getText() {
        return Text;
    }

    public Map<String, Object> getPayload() {
        return Payload;
    }
}
