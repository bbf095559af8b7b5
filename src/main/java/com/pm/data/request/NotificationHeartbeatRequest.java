/*
 * Reports a device id, its platform and a notifications id, as a request typed to the heartbeat
 * response. All three start as null and are filled through final setters, which subclasses cannot
 * override.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.core.DevicePlatform;
import com.pm.model.notifications.NotificationHeartbeatResponse;

public class NotificationHeartbeatRequest extends DataRequest<NotificationHeartbeatResponse> {

	private String DeviceId;
	/**
	 * Null when setPlatform has never been called.
	 */
	private DevicePlatform Platform;
	private String NotificationsId;

	public final String getDeviceId() {
		return DeviceId;
	}

	public final void setDeviceId(String value) {
		DeviceId = value;
	}

	public final DevicePlatform getPlatform() {
		return Platform;
	}

	public final void setPlatform(DevicePlatform value) {
		Platform = value;
	}

	public final String getNotificationsId() {
		return NotificationsId;
	}

	public final void setNotificationsId(String value) {
		NotificationsId = value;
	}

	@Override
	public Class<NotificationHeartbeatResponse> getDataType() {
		return NotificationHeartbeatResponse.class;
	}
}
