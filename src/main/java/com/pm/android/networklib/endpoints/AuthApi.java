/*
 * Retrofit declarations for the token endpoints: expiring a token, authorizing with a typed
 * request, and obtaining an AuthToken through authenticate or autologin, where the caller passes
 * the Authorization header value on each call.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.android.networklib.core.auth.AuthorizationRequest;
import com.pm.android.networklib.core.auth.AuthorizationResponse;

public interface AuthApi {
    /**
     * Unlike the other calls here, it declares no Content-Type header and parses the reply as a
     * plain Object.
     */
    @POST("/api/expiretoken")
    Call<Object> expireToken(@Body JsonObject json);

    @Headers("Content-Type: application/json")
    @POST("/api/authorize")
    Call<AuthorizationResponse> authorize(@Body AuthorizationRequest authorizationRequest);

    /**
     * The only call in this interface that also sends Accept-Version: 2.
     */
    @Headers(value = {"Content-Type: application/json", "Accept-Version: 2"})
    @POST("/api/authenticate")
    Call<AuthToken> authenticate(@Header("Authorization") String authorization, @Body JsonObject json);

    @Headers("Content-Type: application/json")
    @POST("/api/autologin")
    Call<AuthToken> autologin(@Header("Authorization") String authorization, @Body JsonObject json);
}
