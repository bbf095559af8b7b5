package com.pm.android.networklib.core.handlers;

import api.ApiCall;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pm.android.networklib.core.NetworkClient;
import com.pm.data.request.UpdateProfileDetailRequest;
import com.pm.model.profile.UpdateProfileDetailResponse;

/**
 * Sends a profile update to the account API, using the whole request as the body.
 */
public class UpdateProfileDetailRequestHandler extends JsonRequestHandler<UpdateProfileDetailRequest, UpdateProfileDetailResponse>
{
    private static final String TAG = UpdateProfileDetailRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildParams(UpdateProfileDetailRequest request)
    {
        Gson gson = new Gson();

        // The whole request object is serialized as the parameter body
        JsonObject params = new JsonParser().parse(gson.toJson(request)).getAsJsonObject();

        return params;
    }

    @Override
    public ApiCall<UpdateProfileDetailResponse> send(UpdateProfileDetailRequest request, JsonObject params)
    {
        return NetworkClient.getInstance().getAccountApi().updateProfileDetail(params);
    }

    @Override
    public RequestHandler<UpdateProfileDetailRequest, UpdateProfileDetailResponse> newInstance()
    {
        return new UpdateProfileDetailRequestHandler();
    }
}
