/*
 * Selects one message by its long id and a folder, as a request typed to the message detail
 * response.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.interaction.MessageDetailResponse;
import com.pm.model.interaction.MessageFolder;

public class MessageDetailRequest extends DataRequest<MessageDetailResponse> {

	private long MessageId;
	/**
	 * Null until setFolder is called, because no constructor sets it.
	 */
	private MessageFolder Folder;

	public final long getMessageId() {
		return MessageId;
	}

	public final void setMessageId(long value) {
		MessageId = value;
	}

	public final MessageFolder getFolder() {
		return Folder;
	}

	public final void setFolder(MessageFolder value) {
		Folder = value;
	}

	@Override
	public Class<MessageDetailResponse> getDataType() {
		return MessageDetailResponse.class;
	}
}
