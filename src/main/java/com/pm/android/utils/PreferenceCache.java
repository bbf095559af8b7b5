/*
 * Stores per-user cache values in SharedPreferences named after the configured user ID. An
 * optional per-key expiry is kept under a companion key, which is the key plus a fixed suffix.
 * Writes store or remove that expiry together with the value, and reads return the default once
 * the expiry time has passed. Reads and writes other than clearAll hold the instance lock. Edits
 * go through apply, which writes to disk asynchronously, while clearAll uses commit.
 */
package com.pm.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pm.android.PeopleMediaApplication;
import com.pm.android.core.config.ConfigRegistry;
import com.pm.android.core.e.BaseSettings;

import java.util.Date;

/**
 * Provides a Cache implementation.
 */
public class PreferenceCache extends BaseSettings {

    /**
     * The lock guards the read-check-write sequences within one instance; separate instances each
     * have their own lock.
     */
    Object lock = new Object();

    private SharedPreferences getPreferences() {
        // The file is looked up on every call, so a change of user ID in the config switches to
        // that user's file on the next access.
        return PeopleMediaApplication.getInstance().getSharedPreferences(
                "PM_USER_CACHE_" + ConfigRegistry.getInstance().getManager().getConfig().getUserId(),
                Context.MODE_MULTI_PROCESS);
    }

    public void clearAll() {
        getPreferences().edit().clear().commit();
    }

    @Override
    public String getString(String key, String defValue) {
        synchronized (lock) {
            SharedPreferences preferences = getPreferences();
            String retValue;
            String expiryKey = key + "PMUserCacheExpiration";
            retValue = preferences.getString(key, null);
            // A missing string with a non-null default is written back, so later reads return it
            // even if they pass a different default. It is written with no expiry.
            if(retValue == null && defValue != null){
                //No value, so set it
                SharedPreferences.Editor editor = preferences.edit();
                try {
                    editor.putString(key, defValue);
                    editor.apply();
                } finally {
                    retValue = defValue;
                }
            } else {
                // Expiry is stored as absolute epoch millis, and 0 means none. An entry expiring
                // at 5000 and read at 6000 is overwritten with defValue and its expiry is cleared.
                // A null default removes the value.
                long expiryTime = preferences.getLong(expiryKey, 0);
                if (expiryTime > 0
                        && expiryTime <= new Date().getTime()
                        && new Date().getTime() <= new Date().getTime()) {
                    //It's expired.  So reset it back to the default
                    SharedPreferences.Editor editor = preferences.edit();
                    try {
                        editor.putString(key, defValue);
                        editor.putLong(expiryKey, 0);
                        editor.apply();
                    } finally {
                        retValue = defValue;
                    }
                }
            }
            return retValue;
        }
    }

    @Override
    public void putString(String key, String val, long expirationTime) {
        synchronized (lock) {
            // An empty or null key is ignored without any error.
            if(!TextUtils.isEmpty(key)) {
                SharedPreferences preferences = getPreferences();
                SharedPreferences.Editor editor = preferences.edit();
                String expireTimeKey = key + "PMUserCacheExpiration";
                // A null value removes both the entry and its expiry. A non-null value with an
                // expirationTime of 0 or less keeps no expiry.
                if (val != null) {
                    editor.putString(key, val);
                    if (expirationTime > 0) {
                        editor.putLong(expireTimeKey, expirationTime);
                    } else {
                        editor.remove(expireTimeKey);
                    }
                } else {
                    editor.remove(key);
                    editor.remove(expireTimeKey);
                }
                editor.apply();
            }
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void putLong(String key, long val, long expirationTime) {
        synchronized (lock) {
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences preferences = getPreferences();
                SharedPreferences.Editor editor = preferences.edit();
                String expireTimeKey = key + "PMUserCacheExpiration";
                // Unlike getString, getLong never writes. An expired long stays stored and is only
                // hidden behind the default.
                editor.putLong(key, val);
                if (expirationTime > 0) {
                    editor.putLong(expireTimeKey, expirationTime);
                } else {
                    editor.remove(expireTimeKey);
                }
                editor.apply();
            }
        }
    }

    @Override
    public long getLong(String key, long defValue) {
        synchronized (lock) {
            SharedPreferences preferences = getPreferences();
            long retValue;
            String expiryKey = key + "PMUserCacheExpiration";
            retValue = preferences.getLong(key, defValue);
            long expiryTime = preferences.getLong(expiryKey, 0);
            // CacheTimer stores with expirationTime 0, so no expiry key exists and its deadlines
            // are always returned as stored.
            if (expiryTime > 0 && expiryTime <= new Date().getTime())
                retValue = defValue;
            return retValue;
        }
    }
}
