/*
 * Asks the search API for new members in the area, using a fixed paging body.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.NewMembersInMyAreaRequest;
import com.pm.model.search.SearchResponse;

public class NewMembersHandler extends JsonRequestHandler<NewMembersInMyAreaRequest, SearchResponse> {

    private static final String tag = NewMembersHandler.class.getSimpleName();


    @Override
    public RequestHandler<NewMembersInMyAreaRequest, SearchResponse> newInstance() {
        return new NewMembersHandler();
    }

    @Override
    public Call<SearchResponse> send(NewMembersInMyAreaRequest request, JsonObject requestBody) {
        return MatchClient.getInstance().getSearchApi().newMembersInAreaSearch(requestBody);
    }

    @Override
    public JsonObject buildBody(NewMembersInMyAreaRequest request) {
        // The request's own fields are not read, so every call sends the same body: page 1, page
        // size 20 and at most 20 results. Only the first 20 members can come back through this
        // handler.
        JsonObject requestBody = new JsonObject();

        requestBody.addProperty("MaxNumberOfResults", 20);
        requestBody.addProperty("Page", 1);
        requestBody.addProperty("PageSize", 20);

        return requestBody;
    }
}
