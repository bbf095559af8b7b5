/*
 * Names a member by both an encoded string id and an int id, as a request typed to the message
 * history response; nothing in the code ties the two values together.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.interaction.MessageHistoryResponse;

public class MessageHistoryRequest extends DataRequest<MessageHistoryResponse> {

	private String EncodedMemberId;
	private int MemberId;

	public final String getEncodedMemberId() {
		return EncodedMemberId;
	}

	public final void setEncodedMemberId(String value) {
		EncodedMemberId = value;
	}

	public final int getMemberId() {
		return MemberId;
	}

	public final void setMemberId(int value) {
		MemberId = value;
	}

	@Override
	public Class<MessageHistoryResponse> getDataType() {
		return MessageHistoryResponse.class;
	}
}
