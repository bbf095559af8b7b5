/*
 * Retrofit endpoints for analytics events. A standard event's reply is mapped to EmptyResponse,
 * while a custom event returns the raw ResponseBody, which the caller must read and close.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.pm.data.EmptyResponse;

import okhttp3.ResponseBody;

public interface EventApi {

    @Headers("Content-Type: application/json")
    @POST("/api/event")
    Call<EmptyResponse> logEvent(@Body JsonObject eventRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/CustomEvent")
    Call<ResponseBody> logCustomEvent(@Body JsonObject customEventRequest);
}
