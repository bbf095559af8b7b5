package com.pm.model.geo;

/**
 * Information about a State or Province
 */
public class StateProvince {
    // <summary>
    // Country Code (e.g. US)
    // </summary>
    private String CountryCode;

    /**
     * Country Code (e.g. US)
     */
    public final String getCountryCode() {
        return CountryCode;
    }

    /**
     * Stored as given; nothing here checks that it matches a Country code.
     */
    public final void setCountryCode(String value) {
        CountryCode = value;
    }

    // <summary>
    // State/Province Code (e.g. IL)
    // </summary>
    private String StateProvinceCode;

    /**
     * State/Province Code (e.g. IL)
     */
    public final String getStateProvinceCode() {
        return StateProvinceCode;
    }

    /**
     * Stored as given; the code is unique only together with the country code, not enforced here.
     */
    public final void setStateProvinceCode(String value) {
        StateProvinceCode = value;
    }

    // <summary>
    // State/Province name
    // </summary>
    private String Description;

    /**
     * State/Province name
     */
    public final String getDescription() {
        return Description;
    }

    /**
     * Stored as given; null and empty names are not rejected.
     */
    public final void setDescription(String value) {
        Description = value;
    }

    // <summary>
    // Abbreviated State/Province name
    // </summary>
    private String DescriptionShort;

    /**
     * Abbreviated State/Province name
     */
    public final String getDescriptionShort() {
        return DescriptionShort;
    }

    /**
     * Stored as given with no length limit.
     */
    public final void setDescriptionShort(String value) {
        DescriptionShort = value;
    }

    // <summary>
    // Sort order of the location
    // </summary>
    private short SortOrder;

    /**
     * Sort order of the location
     */
    public final short getSortOrder() {
        return SortOrder;
    }

    /**
     * A primitive short, so an unset value reads as 0 rather than "no order".
     */
    public final void setSortOrder(short value) {
        SortOrder = value;
    }
}
