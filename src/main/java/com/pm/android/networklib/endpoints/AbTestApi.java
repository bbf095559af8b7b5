/*
 * Retrofit interface with a single call that POSTs a caller-built JSON object to the A/B test data
 * endpoint and parses the reply as AbTestResponse.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.pm.model.test.AbTestResponse;

public interface AbTestApi
{
    @Headers("Content-Type: application/json")
    @POST("/api/AbTestData")
    Call<AbTestResponse> fetchAbTestData(@Body JsonObject json);
}
