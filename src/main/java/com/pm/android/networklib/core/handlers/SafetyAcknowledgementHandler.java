/*
 * Acknowledges the safety message through the interaction API's acceptSafetyMessage call, sending
 * an empty JSON body.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.EmptyResponse;
import com.pm.data.request.SafetyAcknowledgementRequest;

public class SafetyAcknowledgementHandler extends JsonRequestHandler<SafetyAcknowledgementRequest, EmptyResponse> {

    private static final String tag = SafetyAcknowledgementHandler.class.getSimpleName();

    @Override
    public RequestHandler<SafetyAcknowledgementRequest, EmptyResponse> newInstance() {
        return new SafetyAcknowledgementHandler();
    }

    @Override
    public JsonObject buildBody(SafetyAcknowledgementRequest request) {
        // This class adds no fields, whatever the request holds; a fresh empty object is built for
        // each call.
        return new JsonObject();
    }

    @Override
    public Call<EmptyResponse> send(SafetyAcknowledgementRequest request, JsonObject requestBody) {
        return MatchClient.getInstance().getInteractionApi().acceptSafetyMessage(requestBody);
    }
}
