package com.pm.data.request;

import com.google.gson.annotations.SerializedName;
import com.pm.data.DataRequest;
import com.pm.model.test.AbTestResponse;

/**
 * Asks for A/B test assignments. The flag is serialized under the name IncludeControlCohorts.
 */
public class AbTestRequest extends DataRequest<AbTestResponse> {

	@SerializedName("IncludeControlCohorts")
	private boolean includeControlCohorts;													// Whether or not cohorts that are for control purposes should be returned as well

	/**
	 * Construct the AB test request
	 * @param includeControlCohorts true to include control cohorts
	 */
	public AbTestRequest(boolean includeControlCohorts) {
		this.includeControlCohorts = includeControlCohorts;
	}

	public boolean isIncludeControlCohorts() {
		return includeControlCohorts;
	}

	@Override
	public Class<AbTestResponse> getDataType() {
		return AbTestResponse.class;
	}
}
