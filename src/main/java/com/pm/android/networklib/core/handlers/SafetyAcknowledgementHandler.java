package com.pm.android.networklib.core.handlers;

import api.ApiCall;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.ApiClient;
import com.pm.data.EmptyResponse;
import com.pm.data.request.SafetyAcknowledgementRequest;

public class SafetyAcknowledgementHandler extends JsonRequestHandler<SafetyAcknowledgementRequest, EmptyResponse> {

    private static final String tag = SafetyAcknowledgementHandler.class.getSimpleName();

    @Override
    public RequestHandler<SafetyAcknowledgementRequest, EmptyResponse> newInstance() {
        return new SafetyAcknowledgementHandler();
    }

    @Override
    public JsonObject buildRequestBody(SafetyAcknowledgementRequest request) {
        // This endpoint takes no request-specific fields, so the request's contents are ignored
        // and an empty object is passed on.
        return new JsonObject();
    }

    @Override
    public ApiCall<EmptyResponse> createCall(SafetyAcknowledgementRequest request, JsonObject requestBody) {
        return ApiClient.getInstance().getMemberApi().safetyAcknowledgement(requestBody);
    }
}
