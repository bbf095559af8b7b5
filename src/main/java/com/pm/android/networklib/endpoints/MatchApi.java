/*
 * Retrofit endpoints for today's matches: one fetches them and the other posts updates, each with
 * its own response type. Both send a caller-built JSON object with a JSON content type header.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.pm.model.match.TodaysMatchesResponse;
import com.pm.model.match.UpdateTodaysMatchesResponse;

public interface MatchApi {
    @Headers("Content-Type: application/json")
    @POST("/api/TodaysMatches")
    Call<TodaysMatchesResponse> getTodaysMatches(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/UpdateTodaysMatches")
    Call<UpdateTodaysMatchesResponse> updateTodaysMatches(@Body JsonObject request);

}
