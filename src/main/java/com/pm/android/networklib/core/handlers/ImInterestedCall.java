/*
 * Builds the JSON body for the search API's imInterestedSearch call, whose reply is a
 * SearchResponse. buildBody copies the age range, result count, location fields and gender, and
 * send returns the unexecuted call for that body.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.ImInterestedRequest;
import com.pm.model.profile.Gender;
import com.pm.model.search.SearchResponse;

public class ImInterestedCall extends JsonRequestHandler<ImInterestedRequest, SearchResponse> {

    private static final String TAG = ImInterestedCall.class.getSimpleName();

    @Override
    public RequestHandler<ImInterestedRequest, SearchResponse> newInstance() {
        return new ImInterestedCall();
    }

    @Override
    public JsonObject buildBody(ImInterestedRequest request) {
        JsonObject params = new JsonObject();
        params.addProperty("MinimumAge", request.getMinimumAge());
        params.addProperty("MaximumAge", request.getMaximumAge());
        // The request's getNumberOfResults() value is sent under the key PageSize.
        params.addProperty("PageSize", request.getNumberOfResults());

        params.addProperty("ZipCode", request.getZipCode());
        // An unknown gender is replaced by Female's value: a request with Gender.DefaultOrUnknown
        // sends Gender.Female.getValue(), while any other gender sends its own value.
        params.addProperty("Gender", request.getGender() != Gender.DefaultOrUnknown ? request.getGender().getValue() : Gender.Female.getValue());
        params.addProperty("StateCode", request.getStateCode());
        params.addProperty("CountryCode", request.getCountryCode());
        return params;
    }

    @Override
    public Call<SearchResponse> send(ImInterestedRequest request, JsonObject params) {
        return MatchClient.getInstance().getSearchApi().imInterestedSearch(params);
    }
}
