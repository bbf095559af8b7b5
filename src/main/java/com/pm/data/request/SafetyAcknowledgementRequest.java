/*
 * A request with no fields whose response type is the shared empty response.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.data.EmptyResponse;

public class SafetyAcknowledgementRequest extends DataRequest<EmptyResponse> {

	@Override
	public Class<EmptyResponse> getDataType() {
		return EmptyResponse.class;
	}
}
