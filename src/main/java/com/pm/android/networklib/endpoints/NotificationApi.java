/*
 * Retrofit declarations for push notifications: registering the device, sending heartbeats,
 * expiring device notifications, and fetching and confirming pending notifications. Each POSTs a
 * caller-built JSON object with a JSON content type.
 */
package com.pm.android.networklib.endpoints;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.pm.data.EmptyResponse;
import com.pm.model.notifications.NotificationHeartbeatResponse;
import com.pm.model.notifications.RegisterDeviceForNotificationsResponse;
import com.pm.model.notifications.SystemNotificationsResponse;

public interface NotificationApi {
    @Headers("Content-Type: application/json")
    @POST("/api/RegisterDeviceForNotifications")
    Call<RegisterDeviceForNotificationsResponse> registerDevice(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/DeviceNotificationHeartbeat")
    Call<NotificationHeartbeatResponse> deviceNotificationHeartbeat(@Body JsonObject request);

    /**
     * The reply is parsed into a plain Object, so callers get no typed fields from it.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/expiredevicenotifications")
    Call<Object> expireDeviceNotifications(@Body JsonObject request);

    /**
     * Fetching and confirming pending notifications are separate calls; the confirm reply is
     * mapped to EmptyResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/pendingNotifications")
    Call<SystemNotificationsResponse> getPendingNotifications(@Body JsonObject request);

    @Headers("Content-Type: application/json")
    @POST("/api/confirmPendingNotification")
    Call<EmptyResponse> confirmPendingNotification(@Body JsonObject request);
}
