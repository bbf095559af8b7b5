/*
 * Fetches available promotions from the upgrade API. buildBody ignores the request and returns an
 * empty JSON object, so the call carries no request-specific fields; send passes that body to
 * getPromotions and returns the unexecuted Retrofit call.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.GetPromotionsRequest;
import com.pm.model.upgrade.GetPromotionsResponse;

public class GetPromotionsCall extends JsonRequestHandler<GetPromotionsRequest, GetPromotionsResponse> {

    private static final String TAG = GetPromotionsCall.class.getSimpleName();

    @Override
    public RequestHandler<GetPromotionsRequest, GetPromotionsResponse> newInstance() {
        return new GetPromotionsCall();
    }

    @Override
    public JsonObject buildBody(GetPromotionsRequest request) {
        return new JsonObject();
    }

    @Override
    public Call<GetPromotionsResponse> send(GetPromotionsRequest request, JsonObject params) {
        return MatchClient.getInstance().getUpgradeApi().getPromotions(params);
    }
}
