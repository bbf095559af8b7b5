/*
 * Request built with a browser string and a site id, both passed to its only constructor and
 * changeable later through setters.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.UploadPhotoInformationResponse;

public class UploadPhotoInformationRequest extends DataRequest<UploadPhotoInformationResponse> {

    /**
     * There is no no-argument constructor, so each instance gets both values at creation, though
     * the browser may be null.
     */
    public UploadPhotoInformationRequest(String browser, int siteId) {
        Browser = browser;
        SiteId = siteId;
    }

    private String Browser;
    private int SiteId;


    public String getBrowser() {
        return Browser;
    }

    public void setBrowser(String browser) {
        Browser = browser;
    }

    public int getSiteId() {
        return SiteId;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    @Override
    public Class<UploadPhotoInformationResponse> getDataType() {
        return null;
    }
}
