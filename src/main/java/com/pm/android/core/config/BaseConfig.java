/*
 * Base site configuration with fixed defaults: site 0 is the default site, isEnabled and
 * isLoggingEnabled return true, isDebugBuild returns false, and banners come from
 * DefaultBannerProvider. Subclasses change individual answers by overriding.
 */
package com.pm.android.core.config;

import com.pm.android.banner.BannerProvider;
import com.pm.android.banner.DefaultBannerProvider;

public abstract class BaseConfig {

	public boolean isDefaultSite(final int siteId) {
		if (siteId == 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isEnabled() { return true; }

	public boolean isLoggingEnabled() { return true; }

	public boolean isDebugBuild() {
		return false;
	}

	/**
	 * Each call creates a new provider rather than sharing one.
	 */
	public BannerProvider createBannerProvider() {
		return new DefaultBannerProvider();
	}
}
