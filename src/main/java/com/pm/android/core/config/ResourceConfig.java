/*
 * Reads site settings once from Android resources in the constructor and returns them unchanged
 * through the AppConfig getters. getTrackingId reuses the analytics key, and getUserId reuses the
 * site id.
 */
package com.pm.android.core.config;

import android.content.Context;

import com.peoplemedia.delightful.R;

/**
 * Configuration values that are gathered from values in the resources directory.
 */
public class ResourceConfig implements AppConfig {
  private int siteId;
  private String domain;
  private String appName;

  private String facebookAppId;
  private String facebookDisplayName;
  private String analyticsKey;
  private String gcmSenderId;
  private String kochavaId;
  private String restrictContactAddress;

  /**
   * Every value is copied at construction, so changes to resources made afterwards are not seen by
   * this instance.
   */
  public ResourceConfig(final Context context) {
    // The site id is an integer resource; every other value is read as a string.
    siteId = context.getResources().getInteger(R.integer.site_id);
    domain = context.getString(R.string.domain);
    // The app name is read through the R class of com.pm.model rather than the app's own R.
    appName = context.getString(com.pm.model.R.string.app_name);

    facebookAppId = context.getString(R.string.facebook_app_id);
    facebookDisplayName = context.getString(R.string.facebook_display_name);
    analyticsKey = context.getString(R.string.google_analytics_key);
    gcmSenderId = context.getString(R.string.gcm_sender_id);
    kochavaId = context.getString(R.string.kochava_id);
    restrictContactAddress = context.getString(R.string.restrict_contact_address);
  }

  @Override public int getSiteId() {
    return siteId;
  }

  @Override public String getDomain() {
    return domain;
  }

  @Override public String getAppName() {
    return appName;
  }

  @Override public String getAnalyticsKey() {
    return analyticsKey;
  }

  /**
   * Analytics hits are tracked under the analytics key.
   */
  @Override public String getTrackingId() {
    return analyticsKey;
  }

  @Override public String getRestrictContactAddress() {
    return restrictContactAddress;
  }

  /**
   * The app has one user cache per site.
   */
  @Override public int getUserId() {
    // Two sites with different ids always get different user ids from this method.
    return siteId;
  }
}
