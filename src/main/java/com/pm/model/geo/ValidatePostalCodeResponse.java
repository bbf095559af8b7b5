package com.pm.model.geo;

import com.pm.model.core.Location;
import com.pm.model.core.Response;

import java.util.ArrayList;

/**
 * Response containing the results of the postal code validation
 */
public class ValidatePostalCodeResponse extends Response {
    // <summary>
    // Returns true if the postal code is valid
    // </summary>
    private Boolean IsValid = null;

    /**
     * Returns true if the postal code is valid
     */
    public final Boolean getIsValid() {
        return IsValid;
    }

    /**
     * Starts as null, so unboxing before a value is set throws NullPointerException.
     */
    public final void setIsValid(Boolean value) {
        IsValid = value;
    }

    // <summary>
    // List of Locations matching the given postal code
    // </summary>
    private ArrayList<Location> MatchingLocations;

    /**
     * List of Locations matching the given postal code
     */
    public final ArrayList<Location> getMatchingLocations() {
        return MatchingLocations;
    }

    /**
     * The list reference is kept, not copied, so later changes by the caller show through the
     * getter, and null is allowed.
     */
    public final void setMatchingLocations(ArrayList<Location> value) {
        MatchingLocations = value;
    }

    // <summary>
    // Returns the country code from the request
    // </summary>
    private String CountryCode;

    /**
     * Returns the country code from the request
     */
    public final String getCountryCode() {
        return CountryCode;
    }

    /**
     * Stored as given; it echoes the request and is not checked against the matching locations.
     */
    public final void setCountryCode(String value) {
        CountryCode = value;
    }
}
