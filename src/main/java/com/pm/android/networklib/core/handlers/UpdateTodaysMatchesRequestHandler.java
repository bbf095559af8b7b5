/*
 * Records an action on one of today's matches. buildBody writes the member's encoded id and the
 * numeric action value, and send posts the body to the match API.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.UpdateTodaysMatchesRequest;
import com.pm.model.match.UpdateTodaysMatchesResponse;

public class UpdateTodaysMatchesRequestHandler extends JsonRequestHandler<UpdateTodaysMatchesRequest, UpdateTodaysMatchesResponse>
{
    private static final String TAG = UpdateTodaysMatchesRequest.class.getSimpleName();

    @Override
    public JsonObject buildBody(UpdateTodaysMatchesRequest request)
    {
        JsonObject params = new JsonObject();
        params.addProperty("EncodedMemberId", request.getEncodedMemberId());
        // getMatchAction must not be null, because getValue is called on it. The numeric value is
        // sent, not the enum name.
        params.addProperty("MatchAction", request.getMatchAction().getValue());
        return params;
    }

    @Override
    public Call<UpdateTodaysMatchesResponse> send(UpdateTodaysMatchesRequest request, JsonObject params)
    {
        return MatchClient.getInstance().getMatchApi().updateTodaysMatches(params);
    }

    @Override
    public RequestHandler<UpdateTodaysMatchesRequest, UpdateTodaysMatchesResponse> newInstance()
    {
        return new UpdateTodaysMatchesRequestHandler();
    }
}
