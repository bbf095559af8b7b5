/*
 * Requests one page of interactions, filtered by direction and type, from the interaction API's
 * connect call. buildBody maps the request's direction, type, page size and page number into JSON,
 * and send returns the unexecuted call for that body.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.GetInteractionsRequest;
import com.pm.model.interaction.GetInteractionsResponse;

public class GetInteractionsCall extends JsonRequestHandler<GetInteractionsRequest, GetInteractionsResponse> {
    private static final String TAG = GetInteractionsCall.class.getSimpleName();

    @Override
    public RequestHandler<GetInteractionsRequest, GetInteractionsResponse> newInstance() {
        return new GetInteractionsCall();
    }

    @Override
    public JsonObject buildBody(GetInteractionsRequest request) {
        JsonObject params = new JsonObject();
        // Direction and type are sent as their getValue() codes and must both be non-null, or
        // building the body throws.
        params.addProperty("Direction", request.getDirection().getValue());
        params.addProperty("Type", request.getType().getValue());
        params.addProperty("PageSize", request.getPageSize());
        params.addProperty("Page", request.getPage());

        return params;
    }

    @Override
    public Call<GetInteractionsResponse> send(GetInteractionsRequest request, JsonObject params) {
        return MatchClient.getInstance().getInteractionApi().connect(params);
    }
}
