/*
 * Receives install broadcasts and forwards each intent to the install trackers. The first time
 * this receiver instance handles a broadcast, it builds an analytics component to get them. The
 * log line reports how many trackers were found, and notification returns early when the list is
 * null or empty.
 */
package com.pm.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pm.android.PeopleMediaApplication;
import com.pm.android.di.AppModule;

import java.util.List;

public class InstallReceiver extends BroadcastReceiver {
	private static final String TAG = InstallReceiver.class.getSimpleName();
	private List<InstallTracker> installTrackers;

	@Override public void onReceive(Context context, Intent intent) {
		if (installTrackers == null) {
			loadTrackers();
		}
		Log.v(TAG, "Install Intent Recieved. Current Trackers: " + getTrackerCount());
		notifyTrackers(context, intent);
	}

	private int getTrackerCount() {
		return installTrackers != null ? installTrackers.size() : 0;
	}

	private void loadTrackers() {
		installTrackers = DaggerAnalyticsComponent.builder()
				.setAppModule(new AppModule(PeopleMediaApplication.getInstance()))
				.setModule(new AnalyticsModule())
				.build()
				.getInstallTrackers();
	}

	private void notifyTrackers(Context context, Intent intent) {
		if (installTrackers == null || installTrackers.size() == 0) {
			return;
		}

		// Trackers are called in list order with the same context and intent.
		for (InstallTracker tracker : installTrackers) {
			Log.v(TAG,  "notify tracker of install: " +tracker.getClass().getSimpleName());
			tracker.onInstall(context, intent);
		}
	}

}
