/*
 * Retrofit endpoints that post device tracking data, whose reply is mapped to EmptyResponse, and
 * fetch a DataCollectionResponse. Both take a JSON body built by the caller.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.pm.data.EmptyResponse;
import com.pm.model.datacollection.DataCollectionResponse;

public interface DataCollectionApi {
    @Headers("Content-Type: application/json")
    @POST("/api/devicetracking")
    Call<EmptyResponse> deviceTracking(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/datacollection")
    Call<DataCollectionResponse> getDataCollection(@Body JsonObject request);
}
