/*
 * Reports the value from getGoogleAnalyticsId, under the key Gaid, to the data-collection API's
 * deviceTracking endpoint. execute sends that single field plus auth parameters in one synchronous
 * call. An exception is logged and becomes a ServiceError with its message. Otherwise the body is
 * returned, which Retrofit gives as null for a non-2xx status, so such a reply still counts as
 * success.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.EmptyResponse;
import com.pm.data.ServiceError;
import com.pm.data.request.DeviceTrackingRequest;

public class DeviceTrackingCall
        extends RequestHandler<DeviceTrackingRequest, EmptyResponse> {
    private static final String TAG = DeviceTrackingCall.class.getSimpleName();

    @Override
    public RequestHandler<DeviceTrackingRequest, EmptyResponse> newInstance() {
        return new DeviceTrackingCall();
    }

    @Override
    public DataResult<EmptyResponse> execute(AuthContext context, AuthToken token, DeviceTrackingRequest request) {
        EmptyResponse response;

        JsonObject params = new JsonObject();
        params.addProperty("Gaid", request.getGoogleAnalyticsId());


        addAuthParams(params, context, token);
        try {
            response =
                    MatchClient.getInstance().getDataCollectionApi().deviceTracking(params).execute().body();

        } catch (Exception ex) {
            Log.e(TAG, "DeviceTracking Api call failed", ex);
            return new DataResult<EmptyResponse>(request, new ServiceError(ex.getMessage()));
        }

        return new DataResult<EmptyResponse>(request, response);
    }

}
