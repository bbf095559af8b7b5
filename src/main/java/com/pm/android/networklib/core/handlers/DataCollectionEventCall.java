/*
 * Logs a named data-collection event for a member through the event API's logEvent endpoint, the
 * same endpoint EventCall uses, but with a CustomEventName field. execute sends the profile id,
 * event name and event type with auth parameters in one synchronous call. Exceptions are logged
 * with the profile id and turned into a ServiceError; any completed call returns the parsed body.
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
import com.pm.data.request.DataCollectionEventRequest;

public class DataCollectionEventCall extends RequestHandler<DataCollectionEventRequest, EmptyResponse> {

    private static final String TAG = DataCollectionEventCall.class.getSimpleName();

    @Override
    public RequestHandler<DataCollectionEventRequest, EmptyResponse> newInstance() {
        return new DataCollectionEventCall();
    }

    @Override
    public DataResult<EmptyResponse> execute(AuthContext context, AuthToken token, DataCollectionEventRequest request) {
        EmptyResponse response;

        JsonObject params = new JsonObject();
        params.addProperty("EncodedMemberId", request.getProfileId());
        params.addProperty("CustomEventName", request.getEventName());
        params.addProperty("EventType", request.getEventType());


        addAuthParams(params, context, token);

        try {

            // For a non-2xx reply Retrofit's body() is null, and that null is placed in a
            // non-error result.
            response =
                    MatchClient.getInstance().getEventApi().logEvent(params).execute().body();
        } catch (Exception ex) {
            Log.e(TAG, "Unable to send event for id: " + request.getProfileId(), ex);
            return new DataResult<EmptyResponse>(request, new ServiceError(ex.getMessage()));
        }

        return new DataResult<EmptyResponse>(request, response);
    }

}
