package com.pm.model.core;

import java.util.UUID;

/**
 * Base paged request for client-contract.
 */
public class PagedRequest extends com.pm.model.core.Request
{
    /**
     * Requested page number
     */
    private int Page;
    /**
     * Gets the page number
     *
     * @return the page number.
     */
    public final int getPage()
    {
        return Page;
    }
    /**
     * Sets the page number
     *
     */
    public final void setPage(int value)
    {
        // Stored as given; whether pages count from zero or one is left to the caller and server.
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
        // No check against zero or negative sizes is made here.
        PageSize = value;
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
        // Reusing the same key across page requests lets the server serve later pages from one
        // result set.
        CacheKey = value;
    }

}
