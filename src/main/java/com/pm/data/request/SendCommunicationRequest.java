/*
 * Base request for sending a communication between two member profiles. It holds the recipient and
 * sender, a communication type, and three optional boxed values for a draft id, a reply flag and a
 * replied-to id. Subclasses such as SendFlirtRequest reuse this state through the final accessors
 * and set their own type.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.communication.CommunicationType;
import com.pm.model.communication.SendCommunicationResponse;
import com.pm.model.profile.MemberProfile;

public class SendCommunicationRequest extends DataRequest<SendCommunicationResponse> {

	private MemberProfile Recipient;
	private MemberProfile Sender;
	private CommunicationType communicationType;
	private Integer DraftId;
	private Boolean IsReply;
	private Integer ReplyToId;

	public SendCommunicationRequest() {
		communicationType = getCommunicationType();
		// The type defaults to whichever constant CommunicationType declares first, because
		// values() returns constants in declaration order. Subclasses overwrite it after super()
		// returns.
		communicationType = CommunicationType.values()[0];
		// The boxed Integer and Boolean fields use null to mean not set, which is distinct from 0
		// or false.
		DraftId = null;
		IsReply = null;
		ReplyToId = null;
	}

	public final MemberProfile getRecipient() {
		return Recipient;
	}

	public final void setRecipient(MemberProfile value) {
		Recipient = value;
	}

	public final MemberProfile getSender() {
		return Sender;
	}

	public final void setSender(MemberProfile value) {
		Sender = value;
	}


	public final CommunicationType getCommunicationType() {
		return communicationType;
	}

	public final void setCommunicationType(CommunicationType communicationType) {
		this.communicationType = communicationType;
	}

	public final Integer getDraftId() {
		return DraftId;
	}

	public final void setDraftId(Integer value) {
		DraftId = value;
	}

	public final Boolean getIsReply() {
		return IsReply;
	}

	public final void setIsReply(Boolean value) {
		IsReply = value;
	}

	public final Integer getReplyToId() {
		return ReplyToId;
	}

	public final void setReplyToId(Integer value) {
		ReplyToId = value;
	}

	@Override
	public Class<SendCommunicationResponse> getDataType() {
		return SendCommunicationResponse.class;
	}
}
