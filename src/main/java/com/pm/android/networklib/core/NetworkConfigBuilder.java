/*
 * Fluent builder for NetworkConfig: each setter stores one field and returns this, and build
 * passes all fields to the constructor. Unset fields keep Java defaults (0, null, false), and
 * build does no checking.
 */
package com.pm.android.networklib.core;

public class NetworkConfigBuilder {

	private int siteId;
	private int productId;
	private String apiKey;
	private boolean skipWww;
	
	private String clientToken;
	
	/** API Host Name */
	private String host;
	
	private long timeoutMs;
	
	public NetworkConfigBuilder() {

	}
	
	public NetworkConfigBuilder setSiteId(int siteId) {
		this.siteId = siteId;
		return this;
	}
	
	public NetworkConfigBuilder setProductId(int productId) {
		this.productId = productId;
		return this;
	}
	
	public NetworkConfigBuilder setApiKey(String apiKey) {
		this.apiKey = apiKey;
		return this;
	}
	
	public NetworkConfigBuilder setClientToken(String clientToken) {
		this.clientToken = clientToken;
		return this;
	}
	
	public NetworkConfigBuilder setTimeoutMs(long timeoutMs) {
		this.timeoutMs = timeoutMs;
		return this;
	}
	
	public NetworkConfigBuilder setHost(String host) {
		this.host = host;
		return this;
	}

	public NetworkConfigBuilder setSkipWww(boolean skipWww) {
		this.skipWww = skipWww;
		return this;
	}
	
	public NetworkConfig build() {
		
		// Each call creates a new config, so one builder can produce several configs that share
		// settings.
		return new NetworkConfig(host, siteId, productId, 
				apiKey, clientToken, timeoutMs, skipWww);
	}

}
