/*
 * Retrofit endpoints that resolve a location either from coordinates or from the caller's IP
 * address. Both take a JSON body built by the caller and share GetLocationResponse, so callers can
 * treat either result the same way.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.pm.model.geo.GetLocationResponse;

public interface LocationApi {
    @Headers("Content-Type: application/json")
    @POST("/api/GetLocationByCoordinates")
    Call<GetLocationResponse> getLocationByCoordinates(@Body JsonObject locationRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/getlocationbyip")
    Call<GetLocationResponse> getLocationByIp(@Body JsonObject locationRequest);
}
