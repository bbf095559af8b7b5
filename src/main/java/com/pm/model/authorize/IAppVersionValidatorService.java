/*
 * Contract with two methods taking a Request: a boolean check and a URL lookup.
 */
package com.pm.model.authorize;

import com.pm.model.core.Request;

public interface IAppVersionValidatorService {
	public boolean IsValid(Request request);

	public String GetAppUrl(Request request);
}
