/*
 * Logs a typed event for a member through the event API's logEvent endpoint, sending the profile
 * id, the event type's string form and an email guid with auth parameters. The call runs
 * synchronously. An exception is logged with the profile id and returned as a ServiceError, while
 * any completed call returns the parsed body, which is null for a non-2xx status.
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
import com.pm.data.request.EventRequest;

public class EventCall
        extends RequestHandler<EventRequest, EmptyResponse> {
    private static final String TAG = ProfileHandler.class.getSimpleName();

    @Override
    public RequestHandler<EventRequest, EmptyResponse> newInstance() {
        return new EventCall();
    }

    @Override
    public DataResult<EmptyResponse> execute(AuthContext context, AuthToken token, EventRequest request) {
        EmptyResponse response;

        JsonObject params = new JsonObject();
        params.addProperty("EncodedMemberId", request.getProfileId());
        // getEventType() must be non-null because toString() is called on it directly.
        params.addProperty("EventType", request.getEventType().toString());
        params.addProperty("EmailId", request.getEmailGuid());

        addAuthParams(params, context, token);
        try {
            response =
                    MatchClient.getInstance().getEventApi().logEvent(params).execute().body();
        } catch (Exception ex) {
            Log.e(TAG, "Unable to send event for id: " + request.getProfileId(), ex);
            return new DataResult<EmptyResponse>(request, new ServiceError(ex.getMessage()));
        }

        return new DataResult<EmptyResponse>(request, response);
    }

}
