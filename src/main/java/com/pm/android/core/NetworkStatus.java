/*
 * Reports whether the device has a connected active network, fetching the Android Context from the
 * ServiceLocator on each call.
 */
package com.pm.android.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pm.android.core.e.Checkable;
import com.pm.android.di.ServiceLocator;

public class NetworkStatus implements Checkable {
    @Override
    public boolean isAvailable() {
        Context context = ServiceLocator.getInstance().get(Context.class);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        // With no active network, info is null and the result is false. A network that exists but
        // is not connected also gives false.
        return info != null && info.isConnected();
    }
}
