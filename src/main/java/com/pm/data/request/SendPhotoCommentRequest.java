/*
 * Photo comment request that inherits the media id from the photo-like request. Its constructor
 * runs after the parent's, so PhotoComment overwrites the PhotoLike type set there.
 */
package com.pm.data.request;

import com.pm.model.communication.CommunicationType;

public class SendPhotoCommentRequest extends SendPhotoLikeRequest {

    public SendPhotoCommentRequest(){
        this.setCommunicationType(CommunicationType.PhotoComment);
    }

    private String Text;
    public final String getText() {
        return Text;
    }
    public final void setText(String value) {
        Text = value;
    }

    private String Subject;
    public final String getSubject() {
        return Subject;
    }
    public final void setSubject(String value) {
        Subject = value;
    }




}
