package com.pm.android.analytics;

import android.content.Context;
import android.content.Intent;

/**
 * Implementations are listed in AnalyticsModule.provideInstallTrackers and called once per install
 * broadcast.
 */
public interface InstallTracker {
	/**
	 * Handle Install events of the app.
	 */
	void onInstall(Context context, Intent intent);
}
