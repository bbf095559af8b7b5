/*
 * Fetches a member's profile detail. The body names the member by encoded id, adds a detail level
 * and a no-track value, and goes to the member API's getProfileDetail call.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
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
    public Call<ProfileDetailResponse> send(ProfileRequest request, JsonObject requestBody) {
        return MatchClient.getInstance().getMemberApi().getProfileDetail(requestBody);
    }

    @Override
    public JsonObject buildBody(ProfileRequest request) {
        JsonObject requestBody = new JsonObject();

        // getProfileId is sent as given under the EncodedMemberId key.
        requestBody.addProperty("EncodedMemberId", request.getProfileId());
        // DetailLevel and NoTrack are sent as the strings their toString returns, not as JSON
        // numbers or booleans. Either getter returning null throws NullPointerException while the
        // body is built.
        requestBody.addProperty("DetailLevel", request.getDetailLevel().toString());
        requestBody.addProperty("NoTrack", request.getNoTrack().toString());
        return requestBody;
    }
}
