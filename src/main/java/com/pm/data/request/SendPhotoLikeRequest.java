/*
 * Request typed PhotoLike that carries one integer media id. Subclasses may replace the type in
 * their own constructors.
 */
package com.pm.data.request;

import com.pm.model.communication.CommunicationType;

public class SendPhotoLikeRequest extends SendCommunicationRequest {
    public SendPhotoLikeRequest() {
        this.setCommunicationType(CommunicationType.PhotoLike);
    }

    /**
     * Defaults to 0 until setMediaId is called.
     */
    private int MediaId;

    public final int getMediaId() {
        return MediaId;
    }

    public final void setMediaId(int value) {
        MediaId = value;
    }

}
