package com.pm.android.core.config;

/**
 * Default configuration that keeps every setting of {@link BaseConfig}.
 */
public class DefaultConfig extends BaseConfig {

}
