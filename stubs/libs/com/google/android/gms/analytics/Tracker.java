// Stand-in for Play services' analytics tracker (not to be had here): keeps fields, sends no hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    /**
     * Sends nothing, unlike Play services.
     */
    public void send(Map<String, String> hit) {
    }
}
