/*
 * Sends A/B test lookups: the whole request object is serialized to JSON and posted through the
 * A/B test API.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.AbTestRequest;
import com.pm.model.test.AbTestResponse;

public class AbTestHandler extends JsonRequestHandler<AbTestRequest, AbTestResponse> {
    private static final String tag = AbTestHandler.class.getSimpleName();


    @Override
    public RequestHandler<AbTestRequest, AbTestResponse> newInstance() {
        return new AbTestHandler();
    }

    @Override
    public Call<AbTestResponse> send(AbTestRequest request, JsonObject requestBody) {
        return MatchClient.getInstance().getAbTestApi().fetchAbTestData(requestBody);

    }

    @Override
    public JsonObject buildBody(AbTestRequest request) {
        Gson gson = new Gson();

        // Gson writes every non-transient field under its Java field name and by default leaves
        // out null fields. The string is parsed back so the body is returned as a JsonObject tree.
        return new JsonParser().parse(gson.toJson(request)).getAsJsonObject();
    }
}
