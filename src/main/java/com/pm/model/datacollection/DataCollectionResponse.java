package com.pm.model.datacollection;

import com.google.gson.annotations.SerializedName;
import com.pm.model.core.Response;

/**
 * Data collection policy of the member's region; the policy names a {@link DataCollectionOptions}.
 */
public class DataCollectionResponse extends Response {

	/**
	 * Kept as a string, so an unknown policy name still parses; null when absent.
	 */
	@SerializedName("DefaultPolicy")
	private String defaultPolicy;

	public final String getDefaultPolicy() {
		return defaultPolicy;
	}
}
