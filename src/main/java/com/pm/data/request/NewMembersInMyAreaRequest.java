/*
 * A request with no fields that reuses the general search response type for its result.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.search.SearchResponse;

public class NewMembersInMyAreaRequest extends DataRequest<SearchResponse> {

	@Override
	public Class<SearchResponse> getDataType() {
		return SearchResponse.class;
	}
}
