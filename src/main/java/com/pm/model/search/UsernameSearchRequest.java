/*
 * Paged request for searching members by the start of a username, with an optional gender filter
 * and an optional exact-match flag.
 */
package com.pm.model.search;

import com.pm.model.core.PagedRequest;
import com.pm.model.profile.Gender;

public class UsernameSearchRequest extends PagedRequest
{
	private Gender Gender = null;
	public final Gender getGender()
	{
		return Gender;
	}
	public final void setGender(Gender value)
	{
		Gender = value;
	}

	private String Username;
	/** 
	 "Begins with" username fragment like "tore"
	 
	*/
	public final String getUsername()
	{
		return Username;
	}
	public final void setUsername(String value)
	{
		Username = value;
	}

	/**
	 * Boxed and null by default, so an unset flag can be told apart from an explicit false.
	 */
	private Boolean ExactMatches = null;
	public final Boolean getExactMatches()
	{
		return ExactMatches;
	}
	public final void setExactMatches(Boolean value)
	{
		ExactMatches = value;
	}
}
