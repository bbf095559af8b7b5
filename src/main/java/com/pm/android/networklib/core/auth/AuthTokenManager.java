/*
 * Stores one AuthToken as Gson JSON under a single shared-preferences key. cacheAuthToken writes
 * it, retrieveCachedAuthToken reads it back, isTokenValid reports whether a readable token is
 * stored, and clear removes it. Each method reaches SharedPrefsStore through MatchClient's context
 * and catches its own exceptions, so callers get a logged failure instead of a throw.
 */
package com.pm.android.networklib.core.auth;

import android.util.Log;

import com.google.gson.Gson;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.storage.SharedPrefsStore;

public class AuthTokenManager {
    private static final String TAG = AuthTokenManager.class.getSimpleName();
    private static final String AUTH_TOKEN = "AUTH_TOKEN";

    public static void cacheAuthToken(AuthToken authToken) {
        // A null token is ignored, so passing null leaves the old token in place; clear is the way
        // to remove it.
        if (authToken != null) {
            try {
                Gson gson = new Gson();
                String gsonToCache = gson.toJson(authToken);
                SharedPrefsStore.getInstance(MatchClient.getInstance().getContext()).putString(AUTH_TOKEN, gsonToCache);
            } catch (Exception e) {
                Log.v(TAG, "Unable to save AuthToken", e);
            }
        }
    }

    public static AuthToken retrieveCachedAuthToken() {
        AuthToken authToken = null;

        try {
            String cachedAuthTokenJson = SharedPrefsStore.getInstance(MatchClient.getInstance().getContext()).getString(AUTH_TOKEN);
            // Only null is tested; a stored string that is not valid JSON makes fromJson throw,
            // and the catch leaves the result null.
            if (cachedAuthTokenJson != null) {
                authToken = new Gson().fromJson(cachedAuthTokenJson, AuthToken.class);
            }
        } catch (Exception e) {
            /** If we throw on trying to retrieve the cached token,
             then something must have happened to the cache. */
            Log.v(TAG, "Could not retrieve AuthContext from cache", e);
        }

        return authToken;
    }

    /**
     * Valid here means only that a token can be read back; no expiry is checked.
     */
    public static boolean isTokenValid() {
        return retrieveCachedAuthToken() != null;
    }

    public static void clear() {
        try {
            Log.v(TAG, "Clear");
            SharedPrefsStore.getInstance(MatchClient.getInstance().getContext()).remove(AUTH_TOKEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
