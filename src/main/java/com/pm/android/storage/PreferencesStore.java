/*
 * Stores values in one private shared-preferences file. write turns each object into JSON with
 * Gson under its key and puts its expiry time under a second key. readOrDefault checks that expiry
 * before it turns the JSON back into an object. remove always drops both entries together, and
 * clear empties the whole file, expiries included.
 */
package com.pm.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pm.android.core.e.PersistentStore;

import java.lang.reflect.Type;

/**
 * Keeps each value as JSON in shared preferences, beside the time in epoch milliseconds at which
 * it expires; 0 keeps it for good. An expired value reads as absent and is removed.
 */
public class PreferencesStore implements PersistentStore {

    /**
     * Appended to a key to name its expiry entry, so the value under "token" keeps its expiry
     * under "token.expiry".
     */
    private static final String EXPIRY_SUFFIX = ".expiry";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferencesStore(Context context) {
        preferences = context.getSharedPreferences("PM_PERSISTENT_STORE", Context.MODE_PRIVATE);
    }

    @Override
    public <T> T read(String key, Type type) {
        return readOrDefault(key, type, null);
    }

    @Override
    public <T> T readOrDefault(String key, Type type, T defaultValue) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return defaultValue;
        }
        long expiry = preferences.getLong(key + EXPIRY_SUFFIX, 0L);
        // An expiry of 0 fails the first test, so that value never expires. A value written with
        // expiry 1000 reads as absent from millisecond 1000 on, and both of its entries are
        // removed then.
        if (expiry > 0 && expiry <= System.currentTimeMillis()) {
            remove(key);
            return defaultValue;
        }
        return gson.fromJson(json, type);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).remove(key + EXPIRY_SUFFIX).apply();
    }

    @Override
    public void write(String key, Object object, long expirationDate) {
        preferences.edit()
                .putString(key, gson.toJson(object))
                .putLong(key + EXPIRY_SUFFIX, expirationDate)
                .apply();
    }
}
