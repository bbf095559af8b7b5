/*
 * Retrofit interface for server-side checks of signup fields: postal code, email, username,
 * password and birthdate. Each method POSTs the caller's JsonObject as JSON. All but the postal
 * code check return MemberValidationResponse, so callers tell those results apart by which call
 * they made. Calls are only created here; the caller chooses execute or enqueue.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.model.geo.ValidatePostalCodeResponse;
import com.pm.model.profile.MemberValidationResponse;

public interface ValidationApi {

    @Headers("Content-Type: application/json")
    @POST("/api/ValidatePostalCode")
    Call<ValidatePostalCodeResponse> validatePostalCode(@Body
                                                JsonObject search);

    @Headers("Content-Type: application/json")
    @POST("/api/ValidateEmail")
    Call<MemberValidationResponse> validateEmail(@Body
                                                                               JsonObject memberValidationRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/ValidateUsername")
    Call<MemberValidationResponse> validateUsername(@Body
                                                          JsonObject memberValidationRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/ValidatePassword")
    Call<MemberValidationResponse> validatePassword(@Body
                                                           JsonObject memberValidationRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/ValidateBirthdate")
    Call<MemberValidationResponse> validateBirthdate(@Body
                                                           JsonObject memberValidationRequest);
}
