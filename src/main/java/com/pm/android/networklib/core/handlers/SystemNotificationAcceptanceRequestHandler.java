/*
 * Confirms a pending system notification through the notification API of the MatchClient
 * singleton. buildBody copies the notification version id and the pending notification id into a
 * flat JSON object, and send posts it.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.EmptyResponse;
import com.pm.data.request.SystemNotificationAcceptanceRequest;

public class SystemNotificationAcceptanceRequestHandler extends JsonRequestHandler<SystemNotificationAcceptanceRequest, EmptyResponse>
{
    private static final String TAG = SystemNotificationAcceptanceRequestHandler.class.getSimpleName();

    @Override
    public JsonObject buildBody(SystemNotificationAcceptanceRequest request)
    {
        JsonObject params = new JsonObject();
        // These keys are camelCase, unlike the PascalCase keys in most other handlers here, and
        // both are always written.
        params.addProperty("systemNotificationVersionId", request.getSystemNotificationVersionId());
        params.addProperty("pendingSystemNotificationId", request.getPendingSystemNotificationId());
        return params;
    }

    @Override
    public Call<EmptyResponse> send(SystemNotificationAcceptanceRequest request, JsonObject params)
    {
        return MatchClient.getInstance().getNotificationApi().confirmPendingNotification(params);
    }

    @Override
    public RequestHandler<SystemNotificationAcceptanceRequest, EmptyResponse> newInstance()
    {
        return new SystemNotificationAcceptanceRequestHandler();
    }
}
