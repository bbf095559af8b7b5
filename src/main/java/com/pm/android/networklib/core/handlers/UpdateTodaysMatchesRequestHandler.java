package com.pm.android.networklib.core.handlers;

import api.ApiCall;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.NetworkClient;
import com.pm.data.request.UpdateTodaysMatchesRequest;
import com.pm.model.match.UpdateTodaysMatchesResponse;

/**
 * Applies an action to one member in today's matches through the search API.
 */
public class UpdateTodaysMatchesRequestHandler extends JsonRequestHandler<UpdateTodaysMatchesRequest, UpdateTodaysMatchesResponse>
{
    /**
     * TAG is taken from the request class name, not the handler.
     */
    private static final String TAG = UpdateTodaysMatchesRequest.class.getSimpleName();

    @Override
    public JsonObject buildParams(UpdateTodaysMatchesRequest request)
    {
        JsonObject params = new JsonObject();
        params.addProperty("EncodedMemberId", request.getEncodedMemberId());
        // getMatchAction() must not be null, or building the body throws.
        params.addProperty("MatchAction", request.getMatchAction().getValue());
        return params;
    }

    @Override
    public ApiCall<UpdateTodaysMatchesResponse> send(UpdateTodaysMatchesRequest request, JsonObject params)
    {
        return NetworkClient.getInstance().getSearchApi().updateTodaysMatches(params);
    }

    @Override
    public RequestHandler<UpdateTodaysMatchesRequest, UpdateTodaysMatchesResponse> newInstance()
    {
        return new UpdateTodaysMatchesRequestHandler();
    }
}
