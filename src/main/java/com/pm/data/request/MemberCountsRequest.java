/*
 * A request with no fields whose only role is to name the member counts response type.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.member.MemberCountsResponse;

public class MemberCountsRequest extends DataRequest<MemberCountsResponse> {

	@Override
	public Class<MemberCountsResponse> getDataType() {
		return MemberCountsResponse.class;
	}
}
