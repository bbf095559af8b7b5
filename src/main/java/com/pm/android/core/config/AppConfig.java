package com.pm.android.core.config;

/**
 * Configuration info for the application site.
 */
public interface AppConfig {

  /**
   * Read-only site settings.
   */
  int getSiteId();
  String getDomain();
  String getAppName();
  String getAnalyticsKey();
  String getTrackingId();
  String getRestrictContactAddress();

  /**
   * Names the cache of the app's user on this site.
   */
  int getUserId();
}
