package com.pm.android.networklib.core.auth;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.storage.SharedPrefsStore;

public class AuthContextManager {
    private static final String TAG = AuthContextManager.class.getSimpleName();
    private static final String AUTH_CONTEXT = "AUTH_CONTEXT";
    private static final String TIMESTAMP = "authContextTimestamp";
    /**
     * Cache lifetime in milliseconds: 30 * 60 * 1000 = 1,800,000, which is 30 minutes.
     */
    private static final long EXPIRATION = 30 * 60 * 1000;

    /**
     * @return AuthContext
     */
    public static AuthContext retrieveCachedAuthContext() {
        AuthContext authContext = null;

        try {
            String cachedAuthContextJson = SharedPrefsStore.getInstance(MatchClient.getInstance().getContext()).getString(AUTH_CONTEXT);
            if (!TextUtils.isEmpty(cachedAuthContextJson)) {
                authContext = new Gson().fromJson(cachedAuthContextJson, AuthContext.class);

                /** We also need to check the expiration of the cached context.
                 * If it has expired, null it out. */
                Log.v(TAG, "Current Time " + System.currentTimeMillis());
                long currentTimestamp = System.currentTimeMillis();
                // This stores an absolute expiry, not the write time. If the key is missing, the
                // default 0 makes any cached context count as expired.
                long cacheExpiration = SharedPrefsStore.getInstance(MatchClient.getInstance().getContext()).getLong(TIMESTAMP, 0);

                // The comparison uses wall-clock time on both sides, which, unlike the time since
                // boot, still holds after a restart of the device.
                if (authContext != null && currentTimestamp > cacheExpiration) {
                    authContext = null;
                }
            }
        } catch (Exception e) {
            /** If we throw on trying to retrieve the cached context,
             then something must have happened to the cache. */
            Log.v(TAG, "Could not retrieve AuthContext from cache", e);
        }

        return authContext;
    }

    /**
     * Writes the context and its expiry as two separate entries. A failure is logged and otherwise
     * ignored.
     */
    public static void cacheAuthContext(AuthContext authContext) {
        Log.v(TAG, "Cache AuthContext");
        try {
            Gson gson = new Gson();
            String gsonToCache = gson.toJson(authContext);
            SharedPrefsStore.getInstance(MatchClient.getInstance().getContext()).putString(AUTH_CONTEXT, gsonToCache);

            long cacheExpiration = System.currentTimeMillis() + EXPIRATION;
            SharedPrefsStore.getInstance(MatchClient.getInstance().getContext()).putLong(TIMESTAMP, cacheExpiration);
        } catch (Exception e) {
            Log.v(TAG, "Unable to save AuthContext", e);
        }
    }

    /**
     * Removes both keys so a later read finds nothing.
     */
    public static void clear() {
        try {
            Log.v(TAG, "Clear");
            SharedPrefsStore.getInstance(MatchClient.getInstance().getContext()).remove(AUTH_CONTEXT);
            SharedPrefsStore.getInstance(MatchClient.getInstance().getContext()).remove(TIMESTAMP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
