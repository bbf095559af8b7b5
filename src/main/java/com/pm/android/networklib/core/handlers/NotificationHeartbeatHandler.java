/*
 * Sends the device and notifications identifiers as a heartbeat through the notification API. It
 * extends RequestHandler directly. execute builds the body, adds the auth fields, runs the call
 * synchronously and wraps either the response or the failure in a DataResult.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.NotificationHeartbeatRequest;
import com.pm.model.notifications.NotificationHeartbeatResponse;

public class NotificationHeartbeatHandler extends RequestHandler<NotificationHeartbeatRequest, NotificationHeartbeatResponse> {

    private static final String tag = NotificationHeartbeatHandler.class.getSimpleName();
    
    @Override
    public RequestHandler<NotificationHeartbeatRequest, NotificationHeartbeatResponse> newInstance() {
        return new NotificationHeartbeatHandler();
    }

    @Override
    public DataResult<NotificationHeartbeatResponse> execute(AuthContext context, AuthToken token, NotificationHeartbeatRequest request) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("DeviceId", request.getDeviceId());
        requestBody.addProperty("NotificationsId", request.getNotificationsId());
        // Adds Context and, when a token is given, Token; without a token only Context is added.
        addAuthParams(requestBody, context, token);
        NotificationHeartbeatResponse heartbeatResponse;
        try {
            // execute() blocks the calling thread until the server answers, so this cannot run on
            // Android's main thread. Retrofit's body() is null for a non-2xx status, and that null
            // then reaches the success branch as the response.
            heartbeatResponse = MatchClient.getInstance().getNotificationApi()
                    .deviceNotificationHeartbeat(requestBody).execute().body();
        } catch (Exception ex) {
            // Any exception, IO or runtime, becomes a ServiceError carrying its message, which may
            // itself be null.
            Log.e(tag, "Notification Heartbeat failed", ex);
            return new DataResult<>(request, new ServiceError(ex.getMessage()));
        }
        return new DataResult<>(request, heartbeatResponse);
    }
}
