/*
 * Collects the parts of a concern report: the member profile concerned, a media id, the concern
 * type, whether to block the member, and extra text. All fields start as null and are set through
 * setters that store values as given.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.MemberProfile;
import com.pm.model.profile.ReportConcernResponse;
import com.pm.model.profile.ReportConcernType;

import java.math.BigInteger;

public class ReportConcernRequest extends DataRequest<ReportConcernResponse> {

	private MemberProfile MemberProfile;

	/**
	 * A BigInteger, so ids of any size fit; it stays null unless setMediaId is called.
	 */
	private BigInteger MediaId;
	private ReportConcernType ConcernType;
	/**
	 * A boxed Boolean, so it can hold null as well as true or false.
	 */
	private Boolean BlockMember;
	private String AdditionalInfo;

	public MemberProfile getMemberProfile() {
		return MemberProfile;
	}

	public void setMemberProfile(MemberProfile memberProfile) {
		MemberProfile = memberProfile;
	}

	public BigInteger getMediaId() {
		return MediaId;
	}

	public void setMediaId(BigInteger mediaId) {
		MediaId = mediaId;
	}

	public ReportConcernType getConcernType() {
		return ConcernType;
	}

	public void setConcernType(ReportConcernType concernType) {
		ConcernType = concernType;
	}

	public Boolean getBlockMember() {
		return BlockMember;
	}

	public void setBlockMember(Boolean blockMember) {
		BlockMember = blockMember;
	}

	public String getAdditionalInfo() {
		return AdditionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		AdditionalInfo = additionalInfo;
	}

	@Override
	public Class<ReportConcernResponse> getDataType() {
		return ReportConcernResponse.class;
	}
}
