/*
 * Fetches data-collection settings for a location given by state code, zip code or both. execute
 * builds a JSON body holding whichever of the two is non-null, adds auth parameters and runs the
 * call synchronously through Retrofit. A thrown exception becomes a ServiceError with its message;
 * otherwise the parsed body is returned.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.DataCollectionRequest;
import com.pm.model.datacollection.DataCollectionResponse;

public class DataCollectionCall
        extends RequestHandler<DataCollectionRequest, DataCollectionResponse> {
    private static final String TAG = DataCollectionCall.class.getSimpleName();

    @Override
    public RequestHandler<DataCollectionRequest,DataCollectionResponse> newInstance() {
        return new DataCollectionCall();
    }

    @Override
    public DataResult<DataCollectionResponse> execute(AuthContext context, AuthToken token, DataCollectionRequest request) {

        DataCollectionResponse response;
        JsonObject params = new JsonObject();


        // Each location field is left out of the body entirely when null, so a request with
        // neither sends only auth parameters.
        if (request.getStateCode() != null) {
            params.addProperty("StateCode", request.getStateCode());
        }

        if (request.getZipCode() != null) {
            params.addProperty("ZipCode", request.getZipCode());
        }

        addAuthParams(params, context, token);
        try {
            // Retrofit's body() is null for a non-2xx status, so such a reply returns a non-error
            // result whose response is null rather than a ServiceError.
            response = MatchClient.getInstance().getDataCollectionApi().getDataCollection(params).execute().body();

        } catch (Exception ex) {
            Log.e(TAG, "DeviceTracking Api call failed", ex);
            return new DataResult<DataCollectionResponse>(request, new ServiceError(ex.getMessage()));
        }

        return new DataResult<DataCollectionResponse>(request, response);
    }

}
