/*
 * Holds the caption and flags for one photo edit, keyed by MediaId. All fields default to 0, null
 * or false until set.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.EditPhotoResponse;

public class EditPhotoRequest extends DataRequest<EditPhotoResponse> {

    private int MediaId;
    private String Caption;
    /**
     * The setters do not stop MakePrimaryPhoto and DeletePhoto from both being true.
     */
    private boolean MakePrimaryPhoto;
    private boolean DeletePhoto;
    /**
     * This is a separate flag that setCaption does not touch, so a caption edit needs both
     * setters.
     */
    private boolean CaptionChanged;

    @Override
    public Class<EditPhotoResponse> getDataType() {
        return EditPhotoResponse.class;
    }

    public int getMediaId() {
        return MediaId;
    }

    public void setMediaId(int mediaId) {
        MediaId = mediaId;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public boolean isMakePrimaryPhoto() {
        return MakePrimaryPhoto;
    }

    public void setMakePrimaryPhoto(boolean makePrimaryPhoto) {
        MakePrimaryPhoto = makePrimaryPhoto;
    }

    public boolean isDeletePhoto() {
        return DeletePhoto;
    }

    public void setDeletePhoto(boolean deletePhoto) {
        DeletePhoto = deletePhoto;
    }

    public boolean isCaptionChanged() {
        return CaptionChanged;
    }

    public void setCaptionChanged(boolean captionChanged) {
        CaptionChanged = captionChanged;
    }

}
