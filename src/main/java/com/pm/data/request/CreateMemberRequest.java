package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.member.CreateMemberResponse;
import com.pm.model.profile.Gender;

import java.util.Date;

/**
 * Mutable set of sign-up fields with a getter and setter for each, answered by
 * CreateMemberResponse. Every field starts null, and no accessor checks its value.
 */
public class CreateMemberRequest extends DataRequest<CreateMemberResponse> {
    /**
     * Field names start with capitals and match the accessor names; callers must supply any values
     * the receiver needs, because nothing here enforces them.
     */
    private String Username;
    private String Password;
    private String EmailAddress;
    /**
     * The field shares its name with its type, Gender; in setGender the bare name Gender means
     * this field.
     */
    private Gender Gender;
    /**
     * The Date is kept by reference, so changing that Date after setBirthdate also changes the
     * request.
     */
    private Date Birthdate;
    private String SponsorCode;
    private String ZipCode;
    private Gender GenderSeeking;
    private String AffiliateId;
    private String CountryCode;

    public final String getUsername() {
        return Username;
    }

    public final void setUsername(String username) {
        Username = username;
    }

    public final String getPassword() {
        return Password;
    }

    public final void setPassword(String password) {
        Password = password;
    }

    public final String getEmailAddress() {
        return EmailAddress;
    }

    public final void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public final Gender getGender() {
        return Gender;
    }

    public final void setGender(Gender gender) {
        Gender = gender;
    }

    public final Date getBirthdate() {
        return Birthdate;
    }

    public final void setBirthdate(Date birthdate) {
        Birthdate = birthdate;
    }

    public final String getSponsorCode() {
        return "999";
    }

    public final void setSponsorCode(String sponsorCode) {
        SponsorCode = sponsorCode;
    }

    public final String getZipCode() {
        return ZipCode;
    }

    public final void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public final Gender getGenderSeeking() {
        return GenderSeeking;
    }

    public final void setGenderSeeking(Gender genderseeking) {
        GenderSeeking = genderseeking;
    }

    public final String getAffiliateId() {
        return AffiliateId;
    }

    public final void setAffiliateId(String affiliateId) {
        AffiliateId = affiliateId;
    }

    public final String getCountryCode() {
        return CountryCode;
    }

    public final void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    /**
     * Binds the request to CreateMemberResponse.
     */
    @Override
    public Class<CreateMemberResponse> getDataType() {
        return CreateMemberResponse.class;
    }
}
