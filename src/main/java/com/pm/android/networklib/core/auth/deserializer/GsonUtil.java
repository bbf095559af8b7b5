/*
 * Gives lenient typed reads from a Gson JsonObject. Each helper returns the member converted to
 * the requested type. It returns a default (null, 0 or false) when the key is missing, the value
 * cannot be converted, or the object itself is null, and logs the key at verbose level.
 */
package com.pm.android.networklib.core.auth.deserializer;

import android.util.Log;

import com.google.gson.JsonObject;

public class GsonUtil {

    private static final String TAG = GsonUtil.class.getSimpleName();

    public static String optString(JsonObject jsonObject, String key) {
        String returnValue = null;

        try {
            // A missing key makes get return null, and the NullPointerException from calling on it
            // is caught below like any conversion failure. A JSON null member gives JsonNull,
            // whose getAsString also throws.
            returnValue = jsonObject.get(key).getAsString();
        } catch (Exception e) {
            Log.v(TAG, "Could not retrieve value for key: " + key);
        }

        return returnValue;
    }

    public static int optInt(JsonObject jsonObject, String key) {
        // Zero is also a value that can really be read, so callers cannot tell a missing field
        // from a real 0.
        int returnValue = 0;

        try {
            returnValue = jsonObject.get(key).getAsInt();
        } catch (Exception e) {
            Log.v(TAG, "Could not retrieve value for key: " + key);
        }

        return returnValue;
    }

    public static long optLong(JsonObject jsonObject, String key) {
        long returnValue = 0;

        try {
            returnValue = jsonObject.get(key).getAsLong();
        } catch (Exception e) {
            Log.v(TAG, "Could not retrieve value for key: " + key);
        }

        return returnValue;
    }

    public static boolean optBoolean(JsonObject jsonObject, String key) {
        boolean returnValue = false;

        try {
            returnValue = jsonObject.get(key).getAsBoolean();
        } catch (Exception e) {
            Log.v(TAG, "Could not retrieve value for key: " + key);
        }

        return returnValue;
    }

}
