/*
 * Fetches the default search criteria. buildBody produces an empty JSON object, send passes that
 * object to the search API of the MatchClient singleton, and newInstance returns a fresh handler.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SearchCriteriaRequest;
import com.pm.model.search.DefaultSearchCriteriaResponse;

public class SearchCriteriaRequestHandler extends JsonRequestHandler<SearchCriteriaRequest, DefaultSearchCriteriaResponse>
{
    private static final String TAG = SearchCriteriaRequestHandler.class.getSimpleName();

    @SuppressWarnings("unchecked")
    @Override
    public JsonObject buildBody(SearchCriteriaRequest request) {
        return new JsonObject();
    }

    @Override
    public Call<DefaultSearchCriteriaResponse> send(SearchCriteriaRequest request, JsonObject params) {
        return MatchClient.getInstance().getSearchApi().getDefaultSearchCriteria(params);
    }

    @Override
    public RequestHandler<SearchCriteriaRequest, DefaultSearchCriteriaResponse> newInstance() {
        return new SearchCriteriaRequestHandler();
    }
}
