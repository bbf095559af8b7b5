/*
 * Process-wide wrapper around one private SharedPreferences file, opened on the first getInstance
 * call with the context passed then. Writes use apply, so they are queued to disk in the
 * background while a read right after sees the new in-memory value. Put and get methods throw a
 * checked Exception when no preferences were opened.
 */
package com.pm.android.networklib.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {

    private static SharedPrefsStore instance;
    private SharedPreferences prefs;

    /**
     * A null context leaves prefs null. Every later put or get then throws, and remove silently
     * does nothing.
     */
    private SharedPrefsStore(Context context) {
        if (context != null)
            prefs = context.getSharedPreferences("match_shared_pref",
                    Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context matters; later calls ignore their argument, and init's
     * already-initialized exception cannot fire from here because of the null check.
     */
    public static SharedPrefsStore getInstance(Context context) throws Exception {
        if (instance == null)
            init(context);
        return instance;
    }

    private static void init(Context context) throws Exception {
        if (instance != null)
            throw new Exception("Shared Preferences have already been initialized!");

        instance = new SharedPrefsStore(context);
    }

    public void putString(String key, String value) throws Exception {

        if (prefs == null)
            throw new Exception("Shared Preferences need to be setup before being used!");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) throws Exception {

        if (prefs == null)
            throw new Exception("Shared Preferences need to be setup before being used!");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public String getString(String key) throws Exception {

        if (prefs == null)
            throw new Exception("Shared Preferences need to be setup before being used!");

        // A missing key returns the empty string rather than null, so callers cannot tell an
        // absent key from a stored empty value.
        return prefs.getString(key, "");
    }

    public long getLong(String key, long defaultValue) throws Exception {

        if (prefs == null)
            throw new Exception("Shared Preferences need to be setup before being used!");

        return prefs.getLong(key, defaultValue);
    }

    public void remove(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

}
