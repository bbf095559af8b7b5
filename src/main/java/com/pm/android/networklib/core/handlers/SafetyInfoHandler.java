/*
 * Asks the interaction API whether the safety message has been accepted, using an empty JSON body.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SafetyInfoRequest;
import com.pm.model.SafetyInfoResponse;

public class SafetyInfoHandler extends JsonRequestHandler<SafetyInfoRequest, SafetyInfoResponse> {

    private static final String tag = SafetyInfoHandler.class.getSimpleName();

    @Override
    public RequestHandler<SafetyInfoRequest, SafetyInfoResponse> newInstance() {
        return new SafetyInfoHandler();
    }

    @Override
    public JsonObject buildBody(SafetyInfoRequest request) {
        // A fresh empty object each time; nothing from the request is read.
        return new JsonObject();
    }

    @Override
    public Call<SafetyInfoResponse> send(SafetyInfoRequest request, JsonObject requestBody) {
        // Returns an unexecuted Retrofit Call; nothing goes over the network until something
        // executes or enqueues it.
        return MatchClient.getInstance().getInteractionApi().isSafetyMessageAccepted(requestBody);
    }
}
