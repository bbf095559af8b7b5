/*
 * Carries the outcome of sending a communication on top of the inherited Response state, through
 * getters and setters only. Every field is a wrapper type, so any value never set stays null
 * rather than false or zero.
 */
package com.pm.model.communication;

import com.pm.model.core.Response;

public class SendCommunicationResponse extends Response {

	private String Message;

	public final String getMessage() {
		return Message;
	}

	public final void setMessage(String value) {
		Message = value;
	}

	/**
	 * Integer rather than int, so an id that was never assigned reads as null instead of 0.
	 */
	private Integer MessageId;

	public final Integer getMessageId() {
		return MessageId;
	}

	public final void setMessageId(Integer value) {
		MessageId = value;
	}

	/**
	 * Unboxing a null value, as in if (response.getSuccess()), throws NullPointerException, so
	 * callers test for null before using any of these Boolean getters as a condition.
	 */
	private Boolean Success;

	public final Boolean getSuccess() {
		return Success;
	}

	public final void setSuccess(Boolean value) {
		Success = value;
	}

	private Integer ReceiverMemberId;

	public final Integer getReceiverMemberId() {
		return ReceiverMemberId;
	}

	public final void setReceiverMemberId(Integer value) {
		ReceiverMemberId = value;
	}

	private Boolean SendNewEmail;

	public final Boolean getSendNewEmail() {
		return SendNewEmail;
	}

	public final void setSendNewEmail(Boolean value) {
		SendNewEmail = value;
	}

	private Boolean SendNewNotification;

	public final Boolean getSendNewNotification() {
		return SendNewNotification;
	}

	public final void setSendNewNotification(Boolean value) {
		SendNewNotification = value;
	}

	private Boolean IsPaidMember;

	public final Boolean getIsPaidMember() {
		return IsPaidMember;
	}

	public final void setIsPaidMember(Boolean value) {
		IsPaidMember = value;
	}

	private Boolean IsEcho;

	public final Boolean getIsEcho() {
		return IsEcho;
	}

	public final void setIsEcho(Boolean value) {
		IsEcho = value;
	}

	private Boolean CanMembersInteract;

	public final Boolean getCanMembersInteract() {
		return CanMembersInteract;
	}

	public final void setCanMembersInteract(Boolean value) {
		CanMembersInteract = value;
	}

}
