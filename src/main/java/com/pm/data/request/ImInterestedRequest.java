package com.pm.data.request;

import android.text.TextUtils;

import com.pm.data.DataRequest;
import com.pm.model.profile.Gender;
import com.pm.model.profile.MemberProfile;
import com.pm.model.search.SearchResponse;

import java.util.Date;

public class ImInterestedRequest extends DataRequest<SearchResponse> {

	private static final int DEFAULT_CRITERIA_MIN_AGE = 18;
    private static final int DEFAULT_CRITERIA_MAX_AGE = 120;
    private static final String DEFAULT_CRITERIA_STATE = "TX";
    private static final String DEFAULT_CRITERIA_ZIP_CODE = "75025";
    private static final String DEFAULT_CRITERIA_COUNTRY = "US";
	private static final int DEFAULT_CRITERIA_NUMBER_OF_RESULTS = 100;

	private Gender gender;																									// Gender to search for
	private int minimumAge;																									// Minimum age of profile to query
	private int maximumAge;																									// Maximum age of profile to query
	private String zipCode;																									// Zip code of search
	private int numberOfResults;																							// Number of results to return
	private String stateCode;																								// State code to search
	private String countryCode;																								// Country code to search
	private long lastUpdated;																								// Last date the interested api call was modified

	/**
	 * The no-argument form leaves every field at its Java default, with zero ages and null codes,
	 * and with lastUpdated set to 0.
	 */
	public ImInterestedRequest() {

	}

	/**
	 * Construct the Im Interested Api request
	 * @param memberProfile Member profile to pull seeking gender from
	 * @param zipCode Zip code to search
	 */
    public ImInterestedRequest(MemberProfile memberProfile, String zipCode) {
		// Set defaults
		setZipCode(DEFAULT_CRITERIA_ZIP_CODE);
		// The state and country defaults stay in place even when a caller's zip code replaces the
		// default zip.
		setStateCode(DEFAULT_CRITERIA_STATE);
        setCountryCode(DEFAULT_CRITERIA_COUNTRY);
		setNumberOfResults(DEFAULT_CRITERIA_NUMBER_OF_RESULTS);
		setGender(Gender.DefaultOrUnknown);

		// Both null and empty zip codes keep the default.
		if (!TextUtils.isEmpty(zipCode)) {
			setZipCode(zipCode);
		}

		// Set gender seeking if the profile provides it
		if (memberProfile != null && memberProfile.getSeekingGender() != null) {
			setGender(memberProfile.getSeekingGender());
		}

        // Set age range around the profile's age if known
        int age = memberProfile != null && memberProfile.getAge() > 0 ? memberProfile.getAge() : 0;
        // Ages over 28 get a lower bound 10 below, so 35 gives 25. Ages of 28 or less fall back to
        // 18, so 20 gives 18 and not 10.
        setMinimumAge(age > 28 ? age - 10 : DEFAULT_CRITERIA_MIN_AGE);
        // Known ages under 110 get an upper bound 10 above, so 35 gives 45; an unknown age of 0
        // keeps the default maximum.
        setMaximumAge(age > 0 && age < 110 ? age + 10 : DEFAULT_CRITERIA_MAX_AGE);
    }

    /**
     * The {@link Gender} to search by
     * @return {@link Gender} to search by
     */
    public Gender getGender() {
        return gender;
    }

    /**
     * The {@link Gender} to search by
     * @param gender the {@link Gender} to use
     */
    public void setGender(Gender gender) {
        // Every setter stamps lastUpdated with the current time, so any change marks the request
        // as modified.
        this.gender = gender;
		setLastUpdated(new Date().getTime());
    }

    /**
     * The zip code to search by
     * @return zip code to search by
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * The zip code to search by
     * @param zipCode zip code to search by
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
		setLastUpdated(new Date().getTime());
    }

    /**
     * The minimumage to search by
     * @return minimumage to search by
     */
    public int getMinimumAge() {
        return minimumAge;
    }

    /**
     * The minimumage to search by
     * @param minimumAge minimumage to search by
     */
    public void setMinimumAge(int minimumAge) {
        this.minimumAge = minimumAge;
		setLastUpdated(new Date().getTime());
    }

    /**
     * The maximumage to search by
     * @return maximumage to search by
     */
    public int getMaximumAge() {
        return maximumAge;
    }

    /**
     * The maximumage to search by
     * @param maximumAge maximumage to search by
     */
    public void setMaximumAge(int maximumAge) {
        this.maximumAge = maximumAge;
		setLastUpdated(new Date().getTime());
    }

    /**
     * The count of results to return
     * @return count of results
     */
    public int getNumberOfResults() {
        return numberOfResults;
    }

    /**
     * The count of results to return
     * @param numberOfResults count of results to return
     */
    public void setNumberOfResults(int numberOfResults) {
        this.numberOfResults = numberOfResults;
		setLastUpdated(new Date().getTime());
    }

    /**
     * The state code to search by
     * @return the state code to search by
     */
    public String getStateCode() {
        return stateCode;
    }

    /**
     * The state code to search by
     * @param stateCode the state code to search by
     */
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
		setLastUpdated(new Date().getTime());
    }

    /**
     * The country code to search by
     * @return the country code to search by
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The country code to search by
     * @param countryCode the country code to search by
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
		setLastUpdated(new Date().getTime());
    }

	/**
	 * The last time this request was updated
	 * @return last time this request was updated
	 */
	public long getLastUpdated() {
		return lastUpdated;
	}

	/**
	 * The last time this request was updated
	 * @param lastUpdated last time this request was updated
	 */
	public void setLastUpdated(long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	@Override
	public Class<SearchResponse> getDataType() {
		return SearchResponse.class;
	}
}
