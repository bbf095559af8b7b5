/*
 * Request carrying a postal code and a country code, both given to the constructor and replaceable
 * through setters. It reports ValidatePostalCodeResponse as its response class.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.geo.ValidatePostalCodeResponse;

public class ValidatePostalCodeRequest extends DataRequest<ValidatePostalCodeResponse> {

    private String PostalCode;

    /**
     * Arguments go in the order postal code, then country code. Both are Strings, so swapping them
     * still compiles.
     */
    public ValidatePostalCodeRequest(String postalCode, String countryCode) {
        PostalCode = postalCode;
        CountryCode = countryCode;

    }

    public final String getPostalCode() {
        return PostalCode;
    }

    public final void setPostalCode(String value) {
        PostalCode = value;
    }

    private String CountryCode;

    public final String getCountryCode() {
        return CountryCode;
    }

    public final void setCountryCode(String value) {
        CountryCode = value;
    }

    @Override
    public Class<ValidatePostalCodeResponse> getDataType() {
        return ValidatePostalCodeResponse.class;
    }
}
