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
}
