/*
 * Fetches pending system notifications with an empty body through the notification API. The
 * cached-item lookup is routed through a public getResponse method, which reads the parent's
 * cache.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.SystemNotificationsRequest;
import com.pm.model.core.PublicItem;
import com.pm.model.notifications.SystemNotificationsResponse;

public class SystemNotificationsRequestHandler extends JsonRequestHandler<SystemNotificationsRequest, SystemNotificationsResponse> {
    private static final String TAG = SystemNotificationsRequestHandler.class.getSimpleName();

    @Override
    public SystemNotificationsResponse getCachedItem() {
        return getResponse();
    }

    public JsonObject buildBody(SystemNotificationsRequest request) {
        return new JsonObject();
    }

    public Call<SystemNotificationsResponse> send(SystemNotificationsRequest request, JsonObject params) {
        return MatchClient.getInstance().getNotificationApi().getPendingNotifications(params);
    }

    public RequestHandler<SystemNotificationsRequest, SystemNotificationsResponse> newInstance() {
        return new SystemNotificationsRequestHandler();
    }

    public SystemNotificationsResponse getResponse() {
        // This calls super explicitly, so it reaches the parent's getCachedItem and not the
        // override above, which avoids endless recursion.
        return super.getCachedItem();
    }

}
