/*
 * Fetches today's matches from the match API of the MatchClient singleton. buildBody puts the
 * version from the request into a one-property JSON body, and send posts it unchanged.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.TodaysMatchesRequest;
import com.pm.model.match.TodaysMatchesResponse;

public class TodaysMatchesRequestHandler extends JsonRequestHandler<TodaysMatchesRequest, TodaysMatchesResponse>
{
    private static final String TAG = TodaysMatchesRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(TodaysMatchesRequest request)
    {
        JsonObject params = new JsonObject();
        // TodaysMatchVersion is the only key, and it is always written.
        params.addProperty("TodaysMatchVersion", request.getTodaysMatchVersion());

        return params;
    }

    @Override
    public Call<TodaysMatchesResponse> send(TodaysMatchesRequest request, JsonObject params)
    {
        return MatchClient.getInstance().getMatchApi().getTodaysMatches(params);
    }

    @Override
    public RequestHandler<TodaysMatchesRequest, TodaysMatchesResponse> newInstance()
    {
        return new TodaysMatchesRequestHandler();
    }
}
