package com.pm.model.core;

import java.util.UUID;

/**
 * Feature Detail.
 */
public class FeatureDetail
{
    /**
     * Name of the feature.
     */
    private FeatureName FeatureName;
    /**
     * Gets the name of the feature.
     *
     * @return the feature name.
     */
    public final FeatureName getFeatureName()
    {
        // May be null until set; nothing here supplies a default.
        return FeatureName;
    }
    /**
     * Sets the name of the feature.
     *
     */
    public final void setFeatureName(FeatureName value)
    {
        FeatureName = value;
    }
    /**
     * GUID of the search the feature belongs to
     */
    private UUID SearchGuid;
    /**
     * Gets the GUID of the search the feature belongs to
     *
     * @return the search GUID.
     */
    public final UUID getSearchGuid()
    {
        return SearchGuid;
    }
    /**
     * Sets the GUID of the search the feature belongs to
     *
     */
    public final void setSearchGuid(UUID value)
    {
        SearchGuid = value;
    }
    /**
     * Current page number
     */
    private int PageNumber;
    /**
     * Gets the current page number
     *
     * @return the page number.
     */
    public final int getPageNumber()
    {
        return PageNumber;
    }
    /**
     * Sets the current page number
     *
     */
    public final void setPageNumber(int value)
    {
        // Stored as given; no range check is made, so zero or negative values pass through.
        PageNumber = value;
    }
    /**
     * Item number on the current page
     */
    private int Index;
    /**
     * Gets the item number on the current page
     *
     * @return the item number on the current page.
     */
    public final int getIndex()
    {
        return Index;
    }
    /**
     * Sets the item number on the current page
     *
     */
    public final void setIndex(int value)
    {
        // The index is relative to the current page, so a global position needs both PageNumber
        // and Index.
        Index = value;
    }
    /**
     * Link back to the parent feature
     */
    private FeatureDetail ParentFeature;
    /**
     * Gets the Link back to the parent feature
     *
     * @return the Link back to the parent feature.
     */
    public final FeatureDetail getParentFeature()
    {
        return ParentFeature;
    }
    /**
     * Sets the Link back to the parent feature
     *
     */
    public final void setParentFeature(FeatureDetail value)
    {
        // The parent link is not checked for cycles, so code walking up the chain should guard
        // against a feature that points back to itself.
        ParentFeature = value;
    }

}
