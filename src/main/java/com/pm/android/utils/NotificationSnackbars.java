/*
 * Builds a Snackbar that shows an in-app site notification with custom text and, when available,
 * the sender's avatar. createSnackbar hides the snackbar's own text and inflates a profile or
 * plain layout by notification type. It fills that layout through getMessageText and loadAvatar,
 * and wires a tap that dismisses the bar, removes the notification from InAppNotificationQueue and
 * runs the given ClickAction. The text and avatar both depend on the current member's status from
 * DataCollectionInfo. Free members see no sender name on flirts and messages, and get a gender
 * placeholder instead of the sender's photo.
 */
package com.pm.android.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.notifications.InAppNotificationQueue;
import com.pm.android.notifications.SiteNotification;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.ui.helpers.ImageLoader;
import com.pm.model.member.MemberStatus;
import com.pm.model.profile.Gender;
import com.pm.model.profile.MemberProfile;
import com.squareup.picasso.Callback;

public class NotificationSnackbars {
    public static Snackbar createSnackbar(Context context, View activityRoot, final SiteNotification notification, final ClickAction clickAction) {
        // Returns null for missing inputs, so callers must null-check the result.
        if (context == null || activityRoot == null || notification == null) {
            return null;
        }

        final MemberProfile profile = DataCollectionInfo.getInstance().getMemberProfile();
        SiteNotification.NotificationMember notificationMember = notification.getSender();
        // The duration set here is replaced by 4000 ms before returning.
        final Snackbar bar = Snackbar.make(activityRoot, "", Snackbar.LENGTH_LONG);
        final Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) bar.getView();
        layout.setBackgroundColor(context.getResources().getColor(R.color.theme_cta_primary));
        TextView m = (TextView) layout.findViewById(R.id.snackbar_text);
        // The built-in message is hidden; the inflated layout, added at index 0 below, carries the
        // text instead.
        m.setVisibility(View.INVISIBLE);
        final View lView = LayoutInflater.from(context).inflate(layoutFor(notification), null);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap, the bar is dismissed, the notification is taken off the queue, and then
                // the optional action runs.
                lView.setOnClickListener(null);
                bar.dismiss();
                InAppNotificationQueue.getInstance().dequeueNotification(notification);
                if(clickAction != null) {
                    clickAction.perform();
                }
            }
        });
        final TextView text = (TextView) lView.findViewById(R.id.sb_notification_text);
        text.setText(getMessageText(notification, profile));
        text.setMaxLines(2);
        final ImageView image = (ImageView) lView.findViewById(R.id.sb_notification_image);
        // show() is called only from the photo-load callback, on both success and error. With no
        // image view, no sender, or a placeholder branch in loadAvatar, the bar is returned
        // unshown.
        if (image != null && notificationMember != null) {
            loadAvatar(notificationMember, profile, image, new Callback() {
                @Override public void onSuccess() { bar.show(); }
                @Override public void onError() { bar.show(); }
            });
        }

        layout.addView(lView, 0);
        bar.setDuration(4000);

        return bar;
    }

    private static String getMessageText(SiteNotification notification, MemberProfile profile) {
        String text;
        // A non-Free member receiving a Flirt from user42 with the text Sent you a flirt sees
        // user42 sent you a flirt. A Free member sees just Sent you a flirt.
        if((notification.getType() == SiteNotification.NotificationType.Flirt
                || notification.getType() == SiteNotification.NotificationType.BirthdayFlirt
                || notification.getType() == SiteNotification.NotificationType.Message)
                && notification.getSender() != null
                && !TextUtils.isEmpty(notification.getSender().Username)
                && profile.getMemberStatus() != MemberStatus.Free) {
            text = notification.getSender().Username + " " + notification.getText().toLowerCase();
        } else if(notification.getType() == SiteNotification.NotificationType.ViewProfile && notification.getSender() != null
                && !TextUtils.isEmpty(notification.getSender().Username)) {
            text = notification.getSender().Username + " " + notification.getText().toLowerCase();
        } else {
            text = notification.getText();
        }
        return text;
    }

    private static void loadAvatar(SiteNotification.NotificationMember member, MemberProfile profile, ImageView imageView, Callback callback) {
        // Free members never load the sender's photo; the placeholder is chosen even when the
        // gender is empty.
        if (profile.getMemberStatus() == MemberStatus.Free) {
            imageView.setImageResource(genderPlaceholder(member.Gender));
        } else if (!TextUtils.isEmpty(member.PhotoUrl)) {
            ImageLoader.loadImageWithCallback(imageView, member.PhotoUrl, callback);
        } else if (!TextUtils.isEmpty(member.Gender)) {
            imageView.setImageResource(genderPlaceholder(member.Gender));
        }
    }

    private static int genderPlaceholder(String gender) {
        // Any value other than Female, a missing one included, gets the male placeholder.
        return Gender.Female.name().equals(gender)
                ? R.drawable.no_photo_f
                : R.drawable.no_photo_m;
    }

    private static int layoutFor(SiteNotification notification) {
        if(notification.getType() == SiteNotification.NotificationType.Flirt
                || notification.getType() == SiteNotification.NotificationType.BirthdayFlirt
                || notification.getType() == SiteNotification.NotificationType.ViewProfile
                || notification.getType() == SiteNotification.NotificationType.Message) {
            return R.layout.snackbar_notification_profile;
        } else {
            return R.layout.snackbar_notification;
        }
    }
}
