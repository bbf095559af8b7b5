package com.pm.android.networklib.endpoints;

import a.b.o;
import a.b_2;

import com.google.gson.m;
import com.pm.model.geo.ValidatePostalCodeResponse;
import com.pm.model.profile.MemberValidationResponse;

/**
 * Validation calls for the profile form. The email, username, password and birthdate checks all
 * share MemberValidationResponse, so callers tell the results apart by which method they called.
 */
public interface ValidationApi {

    /**
     * The postal-code check returns a geo response type, not the member validation type used by
     * the other methods.
     */
    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/ValidatePostalCode")
    b_2<ValidatePostalCodeResponse> validatePostalCode(@a.b.a_2
                                                m search);

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/ValidateEmail")
    b_2<MemberValidationResponse> validateEmail(@a.b.a_2
                                                                               m memberValidationRequest);

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/ValidateUsername")
    b_2<MemberValidationResponse> validateUsername(@a.b.a_2
                                                          m memberValidationRequest);

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/ValidatePassword")
    b_2<MemberValidationResponse> validatePassword(@a.b.a_2
                                                           m memberValidationRequest);

    @a.b.k(a = "Content-Type: application/json")
    @o(a = "/api/ValidateBirthdate")
    b_2<MemberValidationResponse> validateBirthdate(@a.b.a_2
                                                           m memberValidationRequest);
}
