/*
 * Holds the host, site and product IDs, keys and flags that MatchClient reads when it builds its
 * clients and its authorization request. Values are stored as given, with no validation.
 */
package com.pm.android.networklib.core;

import com.pm.model.core.DevicePlatform;

public class NetworkConfig {

    private int siteId;
    private int productId;
    private String apiKey;
    private boolean skipWww = false;

    private String clientToken;

    /** API Host Name */
    private String host;

    private long timeoutMs;

    public NetworkConfig(String host, int siteId, int productId, String apiKey,
                  String clientToken, long timeoutMs, boolean skipWww) {

        this.host = host;
        this.siteId = siteId;
        this.productId = productId;
        this.apiKey = apiKey;
        this.clientToken = clientToken;
        this.timeoutMs = timeoutMs;
        this.skipWww = skipWww;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getProductId() {
        return productId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getClientToken() {
        return clientToken;
    }

    public String getHost() {
        return host;
    }

    public boolean isSkipWww() {
        return skipWww;
    }

    /**
     * The client token is the version of the source that the server is told of.
     */
    public String getSourceVersion() {
        return clientToken;
    }

    /**
     * The api key carries the app's user agent.
     */
    public String getUserAgent() {
        return apiKey;
    }

    public String getPlatform() {
        // The same value for every config, whatever its fields hold.
        return DevicePlatform.Android.name();
    }
}
