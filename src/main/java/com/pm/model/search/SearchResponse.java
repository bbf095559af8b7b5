package com.pm.model.search;

import com.pm.model.core.PagedResponse;
import com.pm.model.profile.MemberProfile;

import java.util.List;

/** 
 SearchCriteria Response Object
 
*/
public class SearchResponse extends PagedResponse
{
	/**
	 * Can be lower than the number of members returned when the page is filled with near matches.
	 */
	private int ExactMatchCount;

	/** 
	 Number of rows returned exactly on specified search criteria, as opposed to attempting
	 to fill NumberOfItemsPerPage
	 
	*/
	public final int getExactMatchCount()
	{
		return ExactMatchCount;
	}
	public final void setExactMatchCount(int value)
	{
		ExactMatchCount = value;
	}

	/** 
	 List of MemberProfiles matching Search Criteria specified in search request.
	 
	*/
	private List<MemberProfile> Members;
	/**
	 * May be null if the response carried no members list.
	 */
	public final List<MemberProfile> getMembers()
	{
		return Members;
	}
	public final void setMembers(List<MemberProfile> value)
	{
		Members = value;
	}
}
