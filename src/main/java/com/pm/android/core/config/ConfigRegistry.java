/*
 * Process-wide singleton that holds one ConfigManager. getManager returns null until setManager
 * has been called, so callers such as DevOverride need it set first.
 */
package com.pm.android.core.config;

public class ConfigRegistry {
    private ConfigManager manager;

    private ConfigRegistry() {
    }

    public static ConfigRegistry getInstance() {
        return ConfigRegistryHolder.INSTANCE;
    }

    /**
     * A later call replaces the manager for every caller that reads through this registry.
     */
    public void setManager(final ConfigManager manager) {
        this.manager = manager;
    }

    public ConfigManager getManager() {
        return manager;
    }

    private static class ConfigRegistryHolder {
        private static final ConfigRegistry INSTANCE = new ConfigRegistry();
    }
}
