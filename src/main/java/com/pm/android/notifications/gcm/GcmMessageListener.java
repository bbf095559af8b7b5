package com.pm.android.notifications.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.pm.android.notifications.DeviceNotificationBroker;

/**
 * Takes a push message from the push service and hands its notification (JSON under "message")
 * to the broker, which decides whether and how it shows.
 */
public class GcmMessageListener extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");
        // A push with no "message" entry is dropped and shows nothing.
        if (message != null) {
            DeviceNotificationBroker.dispatch(this, message);
        }
    }
}
