/*
 * Response that carries one SearchRequest as the default search, read and written through a plain
 * getter and setter pair.
 */
package com.pm.model.search;

import com.pm.data.request.SearchRequest;
import com.pm.model.core.Response;

public class DefaultSearchCriteriaResponse extends Response
{
	private SearchRequest DefaultSearchRequest;

	public final SearchRequest getDefaultSearchRequest()
	{
		return DefaultSearchRequest;
	}
	public final void setDefaultSearchRequest(SearchRequest value)
	{
		DefaultSearchRequest = value;
	}
}
