package com.pm.model.counts;

/**
 * Count item.
 */
public class Count
{
    /**
     * Count group the Count belongs to.
     */
    private CountGroupType CountGroupType;
    /**
     * Gets the count group the Count belongs to.
     *
     * @return the count group type.
     */
    public final CountGroupType getCountGroupType()
    {
        // Null until set; group totals only count entries whose group matches.
        return CountGroupType;
    }
    /**
     * Sets the count group the Count belongs to.
     *
     */
    public final void setCountGroupType(CountGroupType value)
    {
        CountGroupType = value;
    }
    /**
     * Type of the Count.
     */
    private CountType CountType;
    /**
     * Gets the type of the Count.
     *
     * @return the count type.
     */
    public final CountType getCountType()
    {
        return CountType;
    }
    /**
     * Sets the type of the Count.
     *
     */
    public final void setCountType(CountType value)
    {
        // Used as the map key in CountsCollection, so entries sharing a type are merged there.
        CountType = value;
    }
    /**
     * Count of new items for the Count
     */
    private Integer NewCount = 0;
    /**
     * Gets the count of new items for the Count
     *
     * @return the count of new items for the Count.
     */
    public final Integer getNewCount()
    {
        // Boxed and defaulting to 0; setting null would make the sums in CountsCollection throw on
        // unboxing.
        return NewCount;
    }
    /**
     * Sets the count of new items for the Count
     *
     */
    public final void setNewCount(Integer value)
    {
        NewCount = value;
    }
    /**
     * Count of total items for the Count
     */
    private Integer TotalCount = 0;
    /**
     * Gets the count of total items for the Count
     *
     * @return the count of total items for the Count.
     */
    public final Integer getTotalCount()
    {
        return TotalCount;
    }
    /**
     * Sets the count of total items for the Count
     *
     */
    public final void setTotalCount(Integer value)
    {
        // Defaults to 0 so an untouched Count adds nothing to group totals.
        TotalCount = value;
    }

}
