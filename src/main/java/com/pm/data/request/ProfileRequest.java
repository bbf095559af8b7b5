/*
 * Asks for one member profile at a chosen detail level, with a no-track flag. The Gson annotations
 * give the fields the JSON names EncodedMemberId, DetailLevel and NoTrack. The one- and
 * two-argument constructors chain to the fuller ones and fill in the Everything detail level.
 */
package com.pm.data.request;

import com.google.gson.annotations.SerializedName;
import com.pm.data.DataRequest;
import com.pm.model.profile.ProfileDetailLevel;
import com.pm.model.profile.ProfileDetailResponse;

public class ProfileRequest extends DataRequest<ProfileDetailResponse> {

	@SerializedName("EncodedMemberId")
	private String profileId;
	@SerializedName("DetailLevel")
	private ProfileDetailLevel detailLevel;
	@SerializedName("NoTrack")
	private Boolean noTrack = true;

	public ProfileRequest(String profileId, ProfileDetailLevel detailLevel) {
		this.profileId = profileId;
		this.detailLevel = detailLevel;
	}

	public ProfileRequest(String profileId, ProfileDetailLevel detailLevel, Boolean noTrack) {
		this.profileId = profileId;
		this.detailLevel = detailLevel;
		this.noTrack = noTrack;
	}

	public ProfileRequest(String profileId) {
		this(profileId, ProfileDetailLevel.Everything);
	}

	public ProfileRequest(String profileId, Boolean noTrack) {
		this(profileId, ProfileDetailLevel.Everything, noTrack);
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public ProfileDetailLevel getDetailLevel() {
		return detailLevel;
	}

	public void setDetailLevel(ProfileDetailLevel detailLevel) {
		this.detailLevel = detailLevel;
	}

	public Boolean getNoTrack() {
		return noTrack;
	}

	public void setNoTrack(Boolean noTrack) {
		this.noTrack = noTrack;
	}

	@Override
	public Class<ProfileDetailResponse> getDataType() {
		return ProfileDetailResponse.class;
	}
}
