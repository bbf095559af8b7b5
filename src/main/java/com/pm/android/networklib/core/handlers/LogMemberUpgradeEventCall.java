/*
 * Declares a handler typed for LogMemberUpgradeEventRequest and LogMemberUpgradeEventResponse.
 * Both overrides return null: newInstance creates no instance, and execute builds no body, calls
 * no API and returns no DataResult.
 */
package com.pm.android.networklib.core.handlers;

import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.request.LogMemberUpgradeEventRequest;
import com.pm.model.upgrade.LogMemberUpgradeEventResponse;

public class LogMemberUpgradeEventCall extends RequestHandler<LogMemberUpgradeEventRequest, LogMemberUpgradeEventResponse> {
    @Override
    public RequestHandler<LogMemberUpgradeEventRequest, LogMemberUpgradeEventResponse> newInstance() {
        return null; // not implemented yet
    }

    @Override
    public DataResult<LogMemberUpgradeEventResponse> execute(AuthContext context, AuthToken token, LogMemberUpgradeEventRequest request) {
        return null; // not implemented yet
    }
}
