/*
 * Handler for AddImpressionDetailsRequest that extends RequestHandler directly rather than
 * JsonRequestHandler. Instead of the buildBody and send pair used by the JSON handlers, it
 * overrides execute, which takes the auth context, the auth token and the request and returns a
 * DataResult for the response type.
 */
package com.pm.android.networklib.core.handlers;

import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.request.AddImpressionDetailsRequest;
import com.pm.model.upgrade.AddImpressionDetailsResponse;

public class AddImpressionDetailsRequestHandler extends RequestHandler<AddImpressionDetailsRequest, AddImpressionDetailsResponse> {

    @Override
    public RequestHandler<AddImpressionDetailsRequest, AddImpressionDetailsResponse> newInstance() {
        return null;
    }

    @Override
    public DataResult<AddImpressionDetailsResponse> execute(AuthContext authContext, AuthToken authToken, AddImpressionDetailsRequest request) {
        return null;
    }
}
