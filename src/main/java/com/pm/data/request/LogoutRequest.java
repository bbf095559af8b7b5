/*
 * Carries one token string, fixed at construction with no setter, as a request typed to the logout
 * result.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.LogoutResult;

public class LogoutRequest extends DataRequest<LogoutResult> {

	public LogoutRequest(String gcmToken) {
		this.gcmToken = gcmToken;
	}

	private String gcmToken;

	public String getGcmToken() { return this.gcmToken; }

	@Override
	public Class<LogoutResult> getDataType() {
		return LogoutResult.class;
	}
}
