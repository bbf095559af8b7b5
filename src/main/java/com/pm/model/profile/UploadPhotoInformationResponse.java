/*
 * Photo-upload details response: the upload URL and the input field name, returned as set.
 */
package com.pm.model.profile;

import com.pm.model.core.Response;

@SuppressWarnings("unused")
public class UploadPhotoInformationResponse extends Response {
    private String UploadUrl;
    /**
     * Kept as given by the response; nothing here checks or changes it.
     */
    private String InputFieldName;

    public String getInputFieldName() {
        return InputFieldName;
    }

    public void setInputFieldName(String inputFieldName) {
        InputFieldName = inputFieldName;
    }

    public String getUploadUrl() {
        return UploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        UploadUrl = uploadUrl;
    }
}
