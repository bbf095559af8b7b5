package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.pm.model.search.DefaultSearchCriteriaResponse;
import com.pm.model.search.SearchResponse;

public interface SearchApi {
    @Headers("Content-Type: application/json")
    @POST("/api/defaultsearchcriteria")
    Call<DefaultSearchCriteriaResponse> getDefaultSearchCriteria(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/search")
    Call<SearchResponse> search(@Body JsonObject request);

    /**
     * Same body and reply types as search; only the path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/ImInterestedSearch")
    Call<SearchResponse> imInterestedSearch(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/NewMembersInAreaSearch")
    Call<SearchResponse> newMembersInAreaSearch(@Body JsonObject request);
}
