/*
 * Holds a single detail level, set at construction and changeable by setter, as a request typed to
 * the self profile detail response.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.ProfileDetailLevel;
import com.pm.model.profile.SelfProfileDetailResponse;

public class SelfProfileDetailRequest extends DataRequest<SelfProfileDetailResponse> {

	private ProfileDetailLevel detailLevel;

	public SelfProfileDetailRequest(ProfileDetailLevel detailLevel) {
		this.detailLevel = detailLevel;
	}

	public ProfileDetailLevel getDetailLevel() {
		return detailLevel;
	}

	public void setDetailLevel(ProfileDetailLevel detailLevel) {
		this.detailLevel = detailLevel;
	}

	@Override
	public Class<SelfProfileDetailResponse> getDataType() {
		return SelfProfileDetailResponse.class;
	}
}
