/*
 * Describes a developer override of the service endpoints and applies it. forDefinition builds one
 * of four presets. apply stores the override in SearchState and in the PersistentStore under TAG
 * and reconfigures MatchClient, or clears all three when given null. buildRequestConfig turns an
 * override into a NetworkConfig. Each preset reads its site id through ConfigRegistry, so a
 * ConfigManager must be registered before forDefinition is called.
 */
package com.pm.android.core.data;

import android.content.Context;

import com.peoplemedia.delightful.R;
import com.pm.android.core.config.ConfigRegistry;
import com.pm.android.core.e.PersistentStore;
import com.pm.android.core.e.SearchState;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.NetworkConfig;
import com.pm.android.networklib.core.NetworkConfigBuilder;
import com.pm.android.di.ServiceLocator;

/**
 * Caches a set of service overrides for quick testing a developer may wish to perform.
 *
 */
public class DevOverride {
    /**
     * TAG is also the PersistentStore key under which the override is written and removed, so
     * renaming the class changes that key.
     */
    public static final String TAG = DevOverride.class.getSimpleName();

    private String host;
    private String secondaryHost;
    private int siteId;
    private String uploadUrl;
    private String tertiaryHost;
    private String displayName;

    public static void apply(final DevOverride override) {
        SearchState settings = ServiceLocator.getInstance().get(SearchState.class);

        // null means "clear": the settings, the persisted copy and the client configuration are
        // all reset to no override.
        if (override == null) {
            // Stop using an override
            settings.setDevOverride(null);
            ServiceLocator.getInstance().get(PersistentStore.class).remove(TAG);
            MatchClient.getInstance().overrideConfig(null);
        } else {
            // Apply the override!
            settings.reset();
            settings.setDevOverride(override);
            ServiceLocator.getInstance().get(PersistentStore.class).write(TAG, override, 0L);
            // The client receives the config built by buildRequestConfig from this same override.
            MatchClient.getInstance().overrideConfig(buildRequestConfig(override));
        }
    }

    public static NetworkConfig buildRequestConfig(final DevOverride override) {
        // A null override gives a null config.
        if (override == null) {
            return null;
        }

        // Only the secondary host and site id come from the override. Product id, client token,
        // timeout and API key string are the same for every override, and the timeout of 7,200,000
        // ms equals two hours.
        return new NetworkConfigBuilder().setHost(override.getSecondaryHost())
                .setSiteId(override.getSiteId())
                .setProductId(300)
                .setClientToken("20200129_104241")
                .setTimeoutMs(7200000L)
                .setApiKey(
                        "Mozilla/5.0 (Linux; Android 6.0.1; Nexus 5 Build/MMB29Q; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/49.0.2623.105 Mobile Safari/537.36 -- DEVELOPER OVERRIDES")
                .setSkipWww(true)
                .build();
    }

    /**
     * Preset names for forDefinition; DEFAULT falls to the default branch there.
     */
    public enum DevOverrideDefinitions {
        DEFAULT, QA1, QA2, QA3
    }

    public static DevOverride forDefinition(final Context context, final DevOverrideDefinitions definition) {
        // The presets are built by instance methods, so this instance exists only to call them,
        // and each preset method returns another new instance.
        DevOverride devOverride = new DevOverride();
        DevOverride result;

        // A null definition makes this switch throw NullPointerException.
        switch (definition) {
            case QA1:
                result = devOverride.createQa1();
                break;
            case QA2:
                result = devOverride.createQa2();
                break;
            case QA3:
                result = devOverride.createQa3();
                break;
            default:
                result = devOverride.createDefault(context);
                break;
        }

        return result;
    }

    /**
     * Each QA preset sets host to its own name and uses fixed addresses for the secondary, upload
     * and tertiary hosts. The site id is always that of the running app's configuration.
     */
    private DevOverride createQa3() {
        DevOverride override = new DevOverride();
        override.setHost("QA3");
        override.setSiteId(ConfigRegistry.getInstance().getManager().getConfig().getSiteId());
        override.setSecondaryHost("10.230.8.156");
        override.setUploadUrl("10.223.98.87");
        override.setTertiaryHost("10.223.98.74");
        return override;
    }

    private DevOverride createQa2() {
        DevOverride override = new DevOverride();
        override.setHost("QA2");
        override.setSiteId(ConfigRegistry.getInstance().getManager().getConfig().getSiteId());
        override.setSecondaryHost("10.230.8.155");
        override.setUploadUrl("10.223.98.85");
        override.setTertiaryHost("10.223.98.73");
        return override;
    }

    private DevOverride createQa1() {
        DevOverride override = new DevOverride();
        override.setHost("QA1");
        override.setSiteId(ConfigRegistry.getInstance().getManager().getConfig().getSiteId());
        override.setSecondaryHost("10.230.8.137");
        override.setUploadUrl("10.223.98.83");
        override.setTertiaryHost("10.223.98.72");
        return override;
    }

    private DevOverride createDefault(final Context context) {
        DevOverride override = new DevOverride();

        override.setSiteId(ConfigRegistry.getInstance().getManager().getConfig().getSiteId());
        override.setSecondaryHost("www." + ConfigRegistry.getInstance().getManager().getConfig().getDomain());
        override.setUploadUrl(context.getString(R.string.url_media_upload));

        return override;
    }

    public String getHost() {
        return host;
    }

    public void setHost(final String host) {
        this.host = host;
    }

    public String getSecondaryHost() {
        return secondaryHost;
    }

    public void setSecondaryHost(final String mobileHost) {
        this.secondaryHost = mobileHost;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(final int siteId) {
        this.siteId = siteId;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(final String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setTertiaryHost(final String tertiaryHost) {
        this.tertiaryHost = tertiaryHost;
    }

    /**
     * No method shown assigns displayName, so this returns null for every instance built here.
     */
    public String getDisplayName() {
        return displayName;
    }
}
