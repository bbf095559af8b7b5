package com.pm.android.networklib.core.handlers;

import api.ApiCall;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.ApiClient;
import com.pm.data.request.SafetyInfoRequest;
import com.pm.model.SafetyInfoResponse;

public class SafetyInfoHandler extends JsonRequestHandler<SafetyInfoRequest, SafetyInfoResponse> {

    private static final String tag = SafetyInfoHandler.class.getSimpleName();

    @Override
    public RequestHandler<SafetyInfoRequest, SafetyInfoResponse> newInstance() {
        return new SafetyInfoHandler();
    }

    @Override
    public JsonObject buildRequestBody(SafetyInfoRequest request) {
        // No request fields are sent: the request's contents are ignored and an empty object is
        // passed on.
        return new JsonObject();
    }

    @Override
    public ApiCall<SafetyInfoResponse> createCall(SafetyInfoRequest request, JsonObject requestBody) {
        return ApiClient.getInstance().getMemberApi().safetyInfo(requestBody);
    }
}
