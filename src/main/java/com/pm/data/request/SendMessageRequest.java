/*
 * Request for sending a message. Its constructor presets the communication type to Message, and
 * callers then fill in the subject, text and draft flag through setters.
 */
package com.pm.data.request;

import com.pm.model.communication.CommunicationType;

public class SendMessageRequest extends SendCommunicationRequest {

    public SendMessageRequest() {
        this.setCommunicationType(CommunicationType.Message);
    }

    private String Subject;
    public final String getSubject() {
        return Subject;
    }
    public final void setSubject(String value) {
        Subject = value;
    }

    private String Text;
    public final String getText() {
        return Text;
    }
    public final void setText(String value) {
        Text = value;
    }

    /**
     * Stays false until setSaveAsDraft(true) is called.
     */
    private boolean SaveAsDraft;
    public final boolean getSaveAsDraft() {
        return SaveAsDraft;
    }
    public final void setSaveAsDraft(boolean value) {
        SaveAsDraft = value;
    }
}
