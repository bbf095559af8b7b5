/*
 * Updates profile details through the member API. Rather than adding keys one by one, buildBody
 * converts the whole request with Gson and sends the resulting object.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.UpdateProfileDetailRequest;
import com.pm.model.profile.UpdateProfileDetailResponse;

public class UpdateProfileDetailRequestHandler extends JsonRequestHandler<UpdateProfileDetailRequest, UpdateProfileDetailResponse>
{
    private static final String TAG = UpdateProfileDetailRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(UpdateProfileDetailRequest request)
    {
        // Keys come from the request class's field names as Gson serializes them, and null fields
        // are dropped because Gson skips nulls by default. The JSON text is then parsed back into
        // a JsonObject.
        Gson gson = new Gson();

        // The whole request object is serialized as the parameter body
        return new JsonParser().parse(gson.toJson(request)).getAsJsonObject();
    }

    @Override
    public Call<UpdateProfileDetailResponse> send(UpdateProfileDetailRequest request, JsonObject params)
    {
        return MatchClient.getInstance().getMemberApi().updateProfileDetail(params);
    }

    @Override
    public RequestHandler<UpdateProfileDetailRequest, UpdateProfileDetailResponse> newInstance()
    {
        return new UpdateProfileDetailRequestHandler();
    }
}
