// Stand-in for the push registration service: Google Cloud Messaging cannot be had here, so the
// service has no token to register and stops at once.
package com.pm.android.notifications.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class GcmRegistrationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("GcmRegistrationService", "push messaging is not available; nothing to register");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
