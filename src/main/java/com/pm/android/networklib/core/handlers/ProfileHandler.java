package com.pm.android.networklib.core.handlers;

import api.ApiCall;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.ApiClient;
import com.pm.data.request.ProfileRequest;
import com.pm.model.profile.ProfileDetailResponse;

/**
 * Handles the retrieval of a member's profile
 */
public class ProfileHandler extends JsonRequestHandler<ProfileRequest, ProfileDetailResponse> {

    private static final String tag = ProfileHandler.class.getSimpleName();

    @Override
    public RequestHandler<ProfileRequest, ProfileDetailResponse> newInstance() {
        return new ProfileHandler();
    }

    @Override
    public ApiCall<ProfileDetailResponse> createCall(ProfileRequest request, JsonObject requestBody) {
        return ApiClient.getInstance().getAccountApi().profileDetail(requestBody);
    }

    @Override
    public JsonObject buildRequestBody(ProfileRequest request) {
        JsonObject requestBody = new JsonObject();

        // The profile id is sent under the key "EncodedMemberId".
        requestBody.addProperty("EncodedMemberId", request.getProfileId());
        // Detail level and NoTrack are sent as their toString() text rather than as JSON enums or
        // booleans. Both must be non-null.
        requestBody.addProperty("DetailLevel", request.getDetailLevel().toString());
        requestBody.addProperty("NoTrack", request.getNoTrack().toString());
        return requestBody;
    }
}
