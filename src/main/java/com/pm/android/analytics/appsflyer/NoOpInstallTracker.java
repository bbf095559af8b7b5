/*
 * Install tracker that accepts every install notification and does nothing with it.
 */
package com.pm.android.analytics.appsflyer;

import android.content.Context;
import android.content.Intent;

import com.pm.android.analytics.InstallTracker;

public class NoOpInstallTracker implements InstallTracker {
	@Override public void onInstall(Context context, Intent intent) {}
}
