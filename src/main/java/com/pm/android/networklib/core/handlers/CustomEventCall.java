/*
 * Sends one custom event to the event API and reports only whether the call completed. execute
 * copies the action, target member id and feature source from the request into a JSON body, adds
 * auth parameters, then runs the call synchronously. The response is never read, so any HTTP
 * status, including an error status, yields a success result holding a new EmptyResponse. Only a
 * thrown exception, such as an I/O failure, produces a ServiceError carrying the exception
 * message.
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
import com.pm.data.request.CustomEventRequest;

public class CustomEventCall
        extends RequestHandler<CustomEventRequest, EmptyResponse> {
    private static final String TAG = ProfileHandler.class.getSimpleName();

    @Override
    public RequestHandler<CustomEventRequest, EmptyResponse> newInstance() {
        return new CustomEventCall();
    }

    @Override
    public DataResult<EmptyResponse> execute(AuthContext context, AuthToken token, CustomEventRequest request) {
        EmptyResponse response;

        JsonObject params = new JsonObject();
        params.addProperty("EventActionCustom", request.getEventAction());
        params.addProperty("TargetEncodedMemberId", request.getEventTargetMemberId());
        params.addProperty("FeatureSource", request.getSource());

        addAuthParams(params, context, token);

        try {
            MatchClient.getInstance().getEventApi().logCustomEvent(params).execute();
            response = new EmptyResponse();
        } catch (Exception ex) {
            Log.e(TAG, "Unable to send event for id: " + request.toString(), ex);
            return new DataResult<EmptyResponse>(request, new ServiceError(ex.getMessage()));
        }

        return new DataResult<EmptyResponse>(request, response);
    }

}
