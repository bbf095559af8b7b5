/*
 * Carries one id string, set only in the constructor, and expects an EmptyResponse.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.data.EmptyResponse;

public class DeviceTrackingRequest extends DataRequest<EmptyResponse> {

    private String googleAnalyticsId;

    public DeviceTrackingRequest(String gaid){
        googleAnalyticsId = gaid;
    }

    public String getGoogleAnalyticsId() {
        return googleAnalyticsId;
    }

    @Override
    public Class<EmptyResponse> getDataType() {
        return EmptyResponse.class;
    }

}
