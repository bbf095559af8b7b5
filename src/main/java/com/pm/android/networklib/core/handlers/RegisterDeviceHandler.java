/*
 * Registers a device for notifications. It builds a body from the device and notifications
 * identifiers plus the auth fields, and executes the notification API's registerDevice call on the
 * current thread. It returns the parsed response, or a ServiceError, inside a DataResult.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.RegisterDeviceForNotificationsRequest;
import com.pm.model.notifications.RegisterDeviceForNotificationsResponse;

public class RegisterDeviceHandler extends RequestHandler<RegisterDeviceForNotificationsRequest, RegisterDeviceForNotificationsResponse> {

    private static final String tag = RegisterDeviceHandler.class.getSimpleName();

    @Override
    public RequestHandler<RegisterDeviceForNotificationsRequest, RegisterDeviceForNotificationsResponse> newInstance() {
        return new RegisterDeviceHandler();
    }

    @Override
    public DataResult<RegisterDeviceForNotificationsResponse> execute(AuthContext context, AuthToken token, RegisterDeviceForNotificationsRequest request) {
        // Both identifiers are added as given; Gson's addProperty stores a JSON null for a null
        // value.
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("DeviceId", request.getDeviceId());
        requestBody.addProperty("NotificationsId", request.getNotificationsId());
        // The auth fields are added after the request-specific ones; key order does not change the
        // JSON's meaning.
        addAuthParams(requestBody, context, token);
        RegisterDeviceForNotificationsResponse registerResponse;
        try {
            // An error status does not throw here: Retrofit's body() returns null then, so the
            // caller gets a DataResult built from a null response rather than a ServiceError.
            registerResponse = MatchClient.getInstance().getNotificationApi()
                    .registerDevice(requestBody).execute().body();
        } catch (Exception ex) {
            // Network failures and response parsing errors both land here and are reported only
            // through the exception message.
            Log.e(tag, "Unable to register device for notifications", ex);
            return new DataResult<>(request, new ServiceError(ex.getMessage()));
        }
        return new DataResult<>(request, registerResponse);
    }
}
