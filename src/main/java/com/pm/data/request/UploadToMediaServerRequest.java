/*
 * Request that pairs an upload URL with a byte array, both passed to its only constructor.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.UploadToMediaServerResponse;

public class UploadToMediaServerRequest extends DataRequest<UploadToMediaServerResponse> {


    public UploadToMediaServerRequest(String uploadURL, byte[] data) {
        this.uploadURL = uploadURL;
        // The array reference is stored, not copied, so later changes the caller makes to that
        // array also appear in this request.
        this.data = data;
    }

    private String uploadURL;
    /**
     * Package-private, unlike uploadURL, so other classes in com.pm.data.request can read or
     * replace it directly.
     */
    byte[] data;

    public String getUploadURL() {
        return uploadURL;
    }

    public void setUploadURL(String uploadURL) {
        this.uploadURL = uploadURL;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public Class<UploadToMediaServerResponse> getDataType() {
        return null;
    }
}
