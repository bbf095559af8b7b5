/*
 * A request with no fields, typed to the default search criteria response and carrying nothing
 * beyond that type.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.search.DefaultSearchCriteriaResponse;

public class SearchCriteriaRequest extends DataRequest<DefaultSearchCriteriaResponse> {

	@Override
	public Class<DefaultSearchCriteriaResponse> getDataType() {
		return DefaultSearchCriteriaResponse.class;
	}
}
