package com.pm.model.core;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Address Item.
 */
public class Location extends PublicItem {
    /**
     * Gson maps each field from the capitalised JSON key named in its annotation, so renaming the
     * Java field is safe but changing the key is not.
     */
    @SerializedName("City")
    private String city;

    /**
     * Gets City string
     *
     * @return City string
     */
    public final String getCity() {
        return city;
    }

    /**
     * Sets City string
     *
     * @param city The City string
     */
    public final void setCity(String city) {
        this.city = city;
    }

    @SerializedName("CountryCode")
    private String countryCode;

    /**
     * Gets Country Code string
     *
     * @return Country Code string
     */
    public final String getCountryCode() {
        return countryCode;
    }

    /**
     * Sets Country Code string
     *
     * @param countryCode The Country Code string
     */
    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @SerializedName("ZipCode")
    private String zipCode;

    /**
     * Gets Zip Code string
     *
     * @return Zip Code string
     */
    public final String getZipCode() {
        return zipCode;
    }

    /**
     * Sets Zip Code string
     *
     * @param zipCode The Zip Code string
     */
    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @SerializedName("StateProvince")
    private String stateProvince;

    /**
     * Gets State Province string
     *
     * @return State Province string
     */
    public final String getStateProvince() {
        return stateProvince;
    }

    /**
     * Sets State Province string
     *
     * @param stateProvince The State Province string
     */
    public final void setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
    }

    /**
     * Joins at most two parts: city with state, otherwise city with country; state with country
     * when there is no city; else country alone.
     */
    @Override
    public String toString() {
        String retVal = "";

        // TextUtils.isEmpty treats null and empty alike, so a location with no parts yields an
        // empty string rather than null.
        if (!TextUtils.isEmpty(getCity())) {
            retVal = retVal + getCity();
            // When a state is present the country code is left out, so "Austin, TX" never becomes
            // "Austin, TX, US".
            if (!TextUtils.isEmpty(getStateProvince()))
                retVal = retVal + ", " + getStateProvince();
            else
                 if (!TextUtils.isEmpty(getCountryCode()))
                     retVal = retVal + ", " + getCountryCode();
        } else if (!TextUtils.isEmpty(getStateProvince())) {
            retVal = retVal + getStateProvince();
            if (!TextUtils.isEmpty(getCountryCode()))
                retVal = retVal + ", " + getCountryCode();
        } else if (!TextUtils.isEmpty(getCountryCode()))
            retVal = retVal + getCountryCode();

        return retVal;
    }
}
