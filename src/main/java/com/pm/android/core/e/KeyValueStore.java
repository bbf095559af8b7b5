/*
 * Key-value storage contract: typed reads with an optional default, writes with an expiration
 * value, and single-key removal or full clearing.
 */
package com.pm.android.core.e;

import java.lang.reflect.Type;

public interface KeyValueStore {

    <T> T read(String key, Type type);

    <T> T readOrDefault(String key, Type type, T defaultValue);

    void clear();

    void remove(String key);

    void write(String key, Object object, long expirationDate);

}
