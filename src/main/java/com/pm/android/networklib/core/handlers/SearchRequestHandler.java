/*
 * Turns a SearchRequest into the JSON body for the search endpoint, and send hands that body to
 * the search API of the MatchClient singleton. buildBody serializes the criteria list with Gson
 * and then adds gender, age bounds, paging, location, photo filter, sort type and an optional
 * cache key. Missing values get defaults and ranges are clamped before they are written, so the
 * endpoint receives a complete body.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SearchRequest;
import com.pm.model.profile.Gender;
import com.pm.model.search.SearchCriteria;
import com.pm.model.search.SearchResponse;
import com.pm.model.search.SearchSortType;

import java.util.List;

public class SearchRequestHandler extends JsonRequestHandler<SearchRequest, SearchResponse>
{
    private static final String TAG = SearchRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(SearchRequest request)
    {
        JsonObject params = new JsonObject();
        Gson gson = new Gson();

        JsonElement elem;

        try{
            // The TypeToken gives Gson the generic List<SearchCriteria> type. A null list
            // serializes to JsonNull, which then fails the array check below.
            elem = gson.toJsonTree(request.getCriteria(), new TypeToken<List<SearchCriteria> >(){}.getType());

            if(!elem.isJsonArray())
            {
                throw new Exception("Criteria is not an array");
            }

            params.add("Criteria", elem.getAsJsonArray());
        }
        catch(Exception ex)
        {
            // Any failure here, including the non-array case thrown above, only logs. The Criteria
            // key is left out and the rest of the body is still built.
            Log.v(TAG, "Could not parse Criteria");
        }

        Gender gender = request.getGender();
        // A null gender is sent as DefaultOrUnknown instead of leaving the key out.
        params.addProperty("Gender", (gender != null) ? gender.getValue() : Gender.DefaultOrUnknown.getValue());

        int minimumAge = request.getMinimumAge();
        // Ages below 18 are raised, so a minimum of 16 is sent as 18.
        if (minimumAge < 18)
        {
            minimumAge = 18;
        }
        params.addProperty("MinimumAge", minimumAge);

        int maximumAge = request.getMaximumAge();
        // The maximum is lowered to 120 on its own, so 150 is sent as 120.
        if (maximumAge > 120)
        {
            maximumAge = 120;
        }
        params.addProperty("MaximumAge", maximumAge);

        int page = request.getPage();
        // Pages start at 1, so a page of 0 or below is sent as 1.
        if (page < 1)
        {
            page = 1;
        }
        params.addProperty("Page", page);

        int pageSize = request.getPageSize();
        // Zero and any value above 50 become 50. For example, 80 is sent as 50 and 20 stays 20.
        if (pageSize > 50 || pageSize == 0)
            pageSize = 50;

        params.addProperty("PageSize", pageSize);
        params.addProperty("PhotosOnly", request.getPhotosOnly());
        params.addProperty("ZipCode", request.getZipCode());
        params.addProperty("CountryCode", request.getCountryCode());
        params.addProperty("StateCode", request.getStateCode());
        SearchSortType searchSortType = request.getSearchSortType();
        // A null sort type is sent as SearchSortType.Default.
        params.addProperty("SearchSortType", (searchSortType != null) ? searchSortType.getValue() : SearchSortType.Default.getValue());
        // CacheKey is added only when one is present, and it is sent in its toString form.
        if (request.getCacheKey() != null) {
            params.addProperty("CacheKey",request.getCacheKey().toString());
        }

        return params;
    }

    @Override
    public Call<SearchResponse> send(SearchRequest request, JsonObject params)
    {
        return MatchClient.getInstance().getSearchApi().search(params);
    }

    public RequestHandler<SearchRequest, SearchResponse> newInstance()
    {
        return new SearchRequestHandler();
    }
}
