/*
 * Lists the ids of messages to delete from one source folder.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.interaction.DeleteMessageResponse;
import com.pm.model.interaction.MessageFolder;

import java.util.ArrayList;
import java.util.List;

public class DeleteMessageRequest extends DataRequest<DeleteMessageResponse> {
    private List<Long> MessageIds;
    private MessageFolder SourceFolder;

    public final List<Long> getMessageIds() {
        return this.MessageIds;
    }

    public final void setMessageIds(List<Long> value) {
        this.MessageIds = value;
    }

    /**
     * Creates the list on first use, so this works whether or not setMessageIds was called. After
     * setMessageIds it appends to the caller's list, which must then accept additions. Duplicate
     * ids are not filtered.
     */
    public final void addMessageId(long messageId) {
        if (this.MessageIds == null) {
            this.MessageIds = new ArrayList<>();
        }

        this.MessageIds.add(messageId);
    }

    public final MessageFolder getSourceFolder() {
        return this.SourceFolder;
    }

    public final void setSourceFolder(MessageFolder value) {
        this.SourceFolder = value;
    }

    @Override
    public Class<DeleteMessageResponse> getDataType() {
        return DeleteMessageResponse.class;
    }
}
