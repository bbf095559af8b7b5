/*
 * Logs the user out. The static block registers a LogoutHandler for LogoutRequest when the class
 * loads. execute clears the cached auth context and token, then asks the server to expire the
 * device's notifications and the token. With no token it returns success and makes no network
 * call, and any exception yields a ServiceError carrying its message.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthContextManager;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.LogoutRequest;
import com.pm.model.LogoutResult;

public class LogoutHandler extends RequestHandler<LogoutRequest, LogoutResult>{
    private static final String TAG = LogoutHandler.class.getSimpleName();

    static {
        RequestHandlerRegistry.getInstance().registerHandler(LogoutRequest.class, new LogoutHandler());
    }

    @Override
    public RequestHandler<LogoutRequest, LogoutResult> newInstance() { return new LogoutHandler(); }

    @Override
    public DataResult<LogoutResult> execute(AuthContext authContext, AuthToken authToken, LogoutRequest request) {
        DataResult<LogoutResult> response;
        if (authToken == null) {
            /** Sanity check: If already loggedOut then just return */
            response = new DataResult<>(request, new LogoutResult());
        } else {
            /** Set request params. */
            JsonObject params = new JsonObject();
            params.addProperty("NotificationsId", request.getGcmToken());

            // Params come from the context and token passed in, so clearing the stored copies next
            // does not take them out of this request.
            addAuthParams(params, authContext, authToken);
            try {
                // The caches are cleared before the network calls, so the device is logged out
                // locally even when a call below throws.
                AuthContextManager.clear();
                AuthTokenManager.clear();

                // Retrofit's execute throws only on network or conversion failure; neither
                // response's HTTP status is checked here.
                MatchClient.getInstance().getNotificationApi().expireDeviceNotifications(params).execute();
                MatchClient.getInstance().getAuthorizationApi().expireToken(params).execute();
            } catch (Exception e){
                Log.e(TAG, "Unable to logout", e);
                ServiceError serviceError = new ServiceError(e.getMessage());
                response = new DataResult<>(request, serviceError);
                return response;
            }
            response = new DataResult<>(request, new LogoutResult());
        }

        return response;
    }
}
