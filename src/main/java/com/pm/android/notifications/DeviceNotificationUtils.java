/*
 * Maps a site notification's type to an Intent that opens a matching screen. Messages and flirts
 * open the inbox, profile views open the connect screen filtered to inbound views, and today's
 * matches opens its own screen. Promotions open the upgrade screen, carrying any promotion found
 * in the payload. Types with no screen get a null intent, so callers must handle null.
 */
package com.pm.android.notifications;

import android.content.Context;
import android.content.Intent;

import com.pm.android.connect.ConnectActivity;
import com.pm.android.inbox.InboxActivity;
import com.pm.android.todays_matches.TodaysMatchesActivity;
import com.pm.android.upgrade.UpgradeActivity;
import com.pm.model.Upn;
import com.pm.model.interaction.InteractionDirection;
import com.pm.model.interaction.InteractionType;
import com.pm.model.upgrade.Promotion;

public class DeviceNotificationUtils {

    public static Intent buildIntentForNotificationType(Context context, SiteNotification siteNotification) {
        Intent intent = null;

        // Types not listed here also leave intent null, because the switch has no default.
        switch (siteNotification.getType()) {
            case Message:
                intent = new Intent(context, InboxActivity.class);
                // Extra values are enum names sent as strings, so the receiving screen has to map
                // them back by name.
                intent.putExtra("UPN", Upn.RTN_Popup.toString());
                break;
            case Flirt:
            case BirthdayFlirt:
                intent = new Intent(context, InboxActivity.class);
                intent.putExtra("UPN", Upn.RTN_Popup.toString());
                intent.putExtra("InboxCommunicationTypeKey", InteractionType.Flirt.toString());
                break;
            case Favorite:
                intent = null;
                break;
            case ViewProfile:
                intent = new Intent(context, ConnectActivity.class);
                intent.putExtra("IntentInteractionDirectionKey", InteractionDirection.Inbound.toString());
                intent.putExtra("IntentInteractionTypeKey", InteractionType.View.toString());
                intent.putExtra("UPN", Upn.RTN_Popup.toString());
                break;
            case TodaysMatches:
                intent = new Intent(context, TodaysMatchesActivity.class);
                break;
            // These types fall through to return a null intent, just like Favorite.
            case PhotoLike:
                break;
            case PhotoComment:
                break;
            case TodaysMatchesYes:
                break;
            case PROMOTION:
                intent = new Intent(context, UpgradeActivity.class);
                String key = Promotion.class.getSimpleName();
                if (siteNotification.getPayload() != null && siteNotification.getPayload().get(key) != null) {
                    // The payload entry is attached only when present. The cast requires the value
                    // stored under Promotion's simple name to be a Promotion, and anything else
                    // throws ClassCastException.
                    intent.putExtra(key, (Promotion) siteNotification.getPayload().get(key));
                }
        }

        return intent;
    }

}
