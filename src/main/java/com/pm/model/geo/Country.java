package com.pm.model.geo;

/**
 * Country information
 */
public class Country {
    // <summary>
    // The two-character Country Code (e.g. US)
    // </summary>
    private String CountryCode;

    /**
     * The two-character Country Code (e.g. US)
     */
    public final String getCountryCode() {
        return CountryCode;
    }

    /**
     * No check is made on length or case, so any string, including null, is stored as given.
     */
    public final void setCountryCode(String value) {
        CountryCode = value;
    }

    // <summary>
    // Country name
    // </summary>
    private String Description;

    /**
     * Country name
     */
    public final String getDescription() {
        return Description;
    }

    /**
     * Stored as given; null and empty names are not rejected here.
     */
    public final void setDescription(String value) {
        Description = value;
    }

    // <summary>
    // Abbreviated country name
    // </summary>
    private String DescriptionShort;

    /**
     * Abbreviated country name
     */
    public final String getDescriptionShort() {
        return DescriptionShort;
    }

    /**
     * Stored as given with no length limit, so a caller needing a short label must enforce one
     * itself.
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
     * A primitive short, so an unset value reads as 0 and values are limited to -32768 through
     * 32767.
     */
    public final void setSortOrder(short value) {
        SortOrder = value;
    }
}
