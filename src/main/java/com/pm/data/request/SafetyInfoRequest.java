/*
 * A request with no fields that only names the safety info response type.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.SafetyInfoResponse;

public class SafetyInfoRequest extends DataRequest<SafetyInfoResponse> {

	@Override
	public Class<SafetyInfoResponse> getDataType() {
		return SafetyInfoResponse.class;
	}
}
