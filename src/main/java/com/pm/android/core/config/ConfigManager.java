/*
 * Builds and holds two configuration objects: an AppConfig read from resources and a BaseConfig.
 * The constructor calls initialize, and subclasses choose other implementations by overriding the
 * protected create methods. Calling initialize again replaces both objects.
 */
package com.pm.android.core.config;

import android.content.Context;

public class ConfigManager {
    protected AppConfig config;
    protected BaseConfig baseConfig;

    /**
     * Overridden create methods run inside this constructor, before any field initializers of a
     * subclass have run.
     */
    public ConfigManager(final Context context) {
        initialize(context);
    }

    public void initialize(final Context context) {
        createConfig(context);
        createBaseConfig();
    }

    protected void createConfig(final Context context) {
        config = new ResourceConfig(context);
    }

    protected void createBaseConfig() {
        baseConfig = new DefaultConfig();
    }

    public BaseConfig getBaseConfig() {
        return baseConfig;
    }

    public AppConfig getConfig() {
        return config;
    }
}
