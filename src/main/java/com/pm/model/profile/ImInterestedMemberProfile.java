/*
 * Member profile extended with fields for an interest listing: whether interest was shown, a
 * height caption, a like flag, a tracking group and a display sequence. The flags and numbers are
 * boxed types, so null means the value was not supplied, unlike the primitives in the parent
 * class.
 */
package com.pm.model.profile;

public class ImInterestedMemberProfile extends MemberProfile {
    
    private Boolean HasShownInterest = null;
	public final Boolean getHasShownInterest() {
		return HasShownInterest;
	}
	public final void setHasShownInterest(Boolean value) {
		HasShownInterest = value;
	}

	private String HeightCaption;

	public final String getHeightCaption() {
		return HeightCaption;
	}

	public final void setHeightCaption(String value) {
		HeightCaption = value;
	}

	private Boolean IsLiked = null;
	public final Boolean getIsLiked() {
		return IsLiked;
	}
	public final void setIsLiked(Boolean value) {
		IsLiked = value;
	}

	private Integer TrackingGroup = null;
	public final Integer getTrackingGroup() {
		return TrackingGroup;
	}
	public final void setTrackingGroup(Integer value) {
		TrackingGroup = value;
	}

	private Integer DisplaySequence = null;
	public final Integer getDisplaySequence() {
		return DisplaySequence;
	}
	public final void setDisplaySequence(Integer value) {
		DisplaySequence = value;
	}

}
