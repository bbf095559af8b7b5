/*
 * Paged request that adds one integer cap on the number of results, which reads as zero until it
 * is set.
 */
package com.pm.model.search;

import com.pm.model.core.PagedRequest;

public class NewMembersInAreaSearchRequest extends PagedRequest
{
	private int MaxNumberOfResults;

	public final int getMaxNumberOfResults()
	{
		return MaxNumberOfResults;
	}
	public final void setMaxNumberOfResults(int value)
	{
		MaxNumberOfResults = value;
	}
}
