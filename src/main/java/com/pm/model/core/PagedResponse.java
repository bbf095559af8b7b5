package com.pm.model.core;

import java.util.UUID;

/**
 * Base paged response for client-contract.
 */
public class PagedResponse extends com.pm.model.core.Response
{
    /**
     * Current page number
     */
    private int Page;
    /**
     * Gets the current page number
     *
     * @return the page number.
     */
    public final int getPage()
    {
        // Echoes the page the server returned, which may differ from the one requested.
        return Page;
    }
    /**
     * Sets the current page number
     *
     */
    public final void setPage(int value)
    {
        Page = value;
    }
    /**
     * Number of items per page
     */
    private int PageSize;
    /**
     * Gets the number of items per page
     *
     * @return the number of items per page.
     */
    public final int getPageSize()
    {
        return PageSize;
    }
    /**
     * Sets the number of items per page
     *
     */
    public final void setPageSize(int value)
    {
        // With TotalResults, gives the page count by rounding up, for example 45 results at 20 per
        // page is 3 pages; a size of zero would divide by zero.
        PageSize = value;
    }
    /**
     * Total number of results for the request
     */
    private int TotalResults;
    /**
     * Gets the total number of results for the request
     *
     * @return the total number of results for the request.
     */
    public final int getTotalResults()
    {
        return TotalResults;
    }
    /**
     * Sets the total number of results for the request
     *
     */
    public final void setTotalResults(int value)
    {
        // Counts results across all pages, not just the items on this page.
        TotalResults = value;
    }
    /**
     * GUID used as cache key
     */
    private UUID CacheKey;
    /**
     * Gets the GUID used as cache key
     *
     * @return the GUID used as cache key.
     */
    public final UUID getCacheKey()
    {
        return CacheKey;
    }
    /**
     * Sets the GUID used as cache key
     *
     */
    public final void setCacheKey(UUID value)
    {
        // Pass this key back in the next PagedRequest to keep paging through the same result set.
        CacheKey = value;
    }

}
