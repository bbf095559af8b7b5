/*
 * Abstract settings holder: subclasses supply a name and string or long storage with a per-entry
 * expiry in hours, while the base class keeps a plain integer version.
 */
package com.pm.android.core.e;

public abstract class BaseSettings {

    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    public abstract String getName();

    public abstract String getString(String key, String defaultValue);

    public abstract void putString(String key, String value, long expiryInHours);

    public abstract long getLong(String key, long defaultValue);

    public abstract void putLong(String key, long value, long expiryInHours);

}
