/*
 * Maps notification types to ClickActions that open the matching screen when an in-app
 * notification is tapped. buildActions reads the current member profile once, so the targets
 * reflect the member's status at build time. Free members are sent to the upgrade screen for
 * messages and flirts, and other members go to the inbox. Profile views always go to the connect
 * screen. Each action tags its intent with the RTN_Popup UPN value and starts it from the context
 * passed in.
 */
package com.pm.android.utils;

import android.content.Context;
import android.content.Intent;

import com.pm.android.connect.ConnectActivity;
import com.pm.android.inbox.InboxActivity;
import com.pm.android.notifications.SiteNotification;
import com.pm.android.session.DataCollectionInfo;
import com.pm.android.upgrade.UpgradeActivity;
import com.pm.model.Upn;
import com.pm.model.interaction.InteractionDirection;
import com.pm.model.interaction.InteractionType;
import com.pm.model.member.MemberStatus;
import com.pm.model.profile.MemberProfile;

import java.util.HashMap;

public class SiteNotificationActions {
    public static HashMap<SiteNotification.NotificationType, ClickAction> buildActions(Context context) {
        MemberProfile profile = DataCollectionInfo.getInstance().getMemberProfile();
        // With no profile, the caller gets null rather than an empty map. Only the four types
        // below ever get an entry.
        if (profile == null) {
            return null;
        }
        HashMap<SiteNotification.NotificationType, ClickAction> actions = new HashMap<>();
        // Birthday flirts share the plain flirt action.
        actions.put(SiteNotification.NotificationType.BirthdayFlirt     , flirtAction(context, profile));
        actions.put(SiteNotification.NotificationType.Flirt             , flirtAction(context, profile));
        actions.put(SiteNotification.NotificationType.Message           , messageAction(context, profile));
        actions.put(SiteNotification.NotificationType.ViewProfile       , viewProfileAction(context, profile));
        return actions;
    }

    private static ClickAction messageAction(Context c, MemberProfile profile) {
        if (profile.getMemberStatus() == MemberStatus.Free) {
            return launchAction(c, upgradeIntent(c));
        } else {
            Intent messageIntent = new Intent(c, InboxActivity.class);
            messageIntent.putExtra("UPN", Upn.RTN_Popup.toString());
            return launchAction(c, messageIntent);
        }
    }

    private static ClickAction flirtAction(Context c, MemberProfile profile) {
        if (profile.getMemberStatus() == MemberStatus.Free) {
            return launchAction(c, upgradeIntent(c));
        } else {
            Intent messageIntent = new Intent(c, InboxActivity.class);
            messageIntent.putExtra("UPN", Upn.RTN_Popup.toString());
            // The inbox is opened with the Flirt communication type; the message action leaves
            // this extra unset.
            messageIntent.putExtra("InboxCommunicationTypeKey", InteractionType.Flirt.toString());
            return launchAction(c, messageIntent);
        }
    }

    private static ClickAction viewProfileAction(Context c, MemberProfile profile) {
        Intent intent = new Intent(c, ConnectActivity.class);
        intent.putExtra("IntentInteractionDirectionKey", InteractionDirection.Inbound.toString());
        intent.putExtra("IntentInteractionTypeKey", InteractionType.View.toString());
        intent.putExtra("UPN", Upn.RTN_Popup.toString());
        return launchAction(c, intent);
    }

    private static Intent upgradeIntent(Context c) {
        Intent i = new Intent(c, UpgradeActivity.class);
        i.putExtra("UPN", Upn.RTN_Popup.toString());
        return i;
    }

    /**
     * Each time perform runs, it logs a debug line and starts the same Intent instance.
     */
    private static ClickAction launchAction(final Context context, final Intent intent) {
        return new ClickAction() {
            @Override
            public void perform() {
                new ErrorLogger().logMessage("default click!");
                context.startActivity(intent);
            }
        };
    }
}
