/*
 * Holds at most one count per count type, plus a refresh time fixed at construction. It is built
 * from a list in which repeated types are merged by summing. Lookups return the stored count for a
 * type or a fresh placeholder, and group queries sum every stored count sharing a group into a new
 * Count.
 */
package com.pm.model.counts;

import java.util.HashMap;

/**
 * Counts collection.
 */
public class CountsCollection
{
    private HashMap<CountType, Count> _counts ;

    public CountsCollection()
    {
        // Long.MIN_VALUE matches the field's own default, so an empty collection reports the
        // lowest possible time.
        this.setLastRefreshedDateTime(Long.MIN_VALUE);
        _counts = new HashMap<CountType, Count>();
    }

    public CountsCollection(Iterable<Count> counts , long lastRefreshedDateTime)
    {
        this.setLastRefreshedDateTime(lastRefreshedDateTime);
        _counts = new HashMap<CountType, Count>();
        for (Count count : counts)
        {
            // The first Count of a type is stored by reference, and later ones of that type are
            // added into it, which changes the caller's object. For example, Messages 2 new/5
            // total followed by 1/3 gives one entry of 3/8.
            if (_counts.containsKey(count.getCountType()))
            {
                _counts.get(count.getCountType()).setNewCount(_counts.get(count.getCountType()).getNewCount() + count.getNewCount());
                _counts.get(count.getCountType()).setTotalCount(_counts.get(count.getCountType()).getTotalCount() + count.getTotalCount());
            }
            else
                _counts.put(count.getCountType(),count);
        }
    }
    /**
     * Time when the collection was last refreshed
     */
    private long LastRefreshedDateTime = java.lang.Long.MIN_VALUE;
    /**
     * Gets the time when the collection was last refreshed
     *
     * @return the dateTime of the collection
     */
    public final long getLastRefreshedDateTime()
    {
        return LastRefreshedDateTime;
    }
    /**
     * Sets the time when the collection was last refreshed
     *
     */
    private void setLastRefreshedDateTime(long value)
    {
        LastRefreshedDateTime = value;
    }

    /**
     * Gets the counts of the collection
     *
     */
    public final Iterable<Count> getCounts() { return this._counts.values(); }


    /**
     * When the type is not found, this returns a new Count with Unknown types, new count -1 and
     * total 0. That placeholder is not added to the collection.
     */
    public final Count GetCount(CountType countType)
    {
        for (Count count : _counts.values())
        {
            if (count.getCountType() == countType)
                return count;
        }

        //If we couldn't find it, we return something defaulted.
        Count c = new Count();
        c.setCountGroupType(CountGroupType.Unknown);
        c.setCountType(CountType.Unknown);
        c.setNewCount(-1);
        c.setTotalCount(0);
        return c;
    }

    public final int GetGroupNewCount(CountGroupType countGroupType)
    {
        return this.GetGroupCount(countGroupType).getNewCount();
    }

    public final int GetGroupTotalCount(CountGroupType countGroupType)
    {
        return this.GetGroupCount(countGroupType).getTotalCount();
    }

    /**
     * Matching entries are summed into a new Count of type Unknown; with no matches it stays 0/0.
     * For example, Inbox entries of 2/4 and 1/1 yield 3/5.
     */
    public final Count GetGroupCount(CountGroupType countGroupType)
    {
        Count c = new Count();
        c.setCountGroupType(countGroupType);
        c.setCountType(CountType.Unknown);
        c.setNewCount(0);
        c.setTotalCount(0);

        for (Count count : _counts.values())
        {
            if (count.getCountGroupType() == countGroupType)
            {
                c.setNewCount(c.getNewCount() + count.getNewCount());
                c.setTotalCount(c.getTotalCount() + count.getTotalCount());
            }
        }
        return c;
    }

}
