/*
 * Pairs a device id with a notifications id, as a request typed to the registration response. Both
 * start as null and are set only through final setters.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.notifications.RegisterDeviceForNotificationsResponse;

public class RegisterDeviceForNotificationsRequest extends DataRequest<RegisterDeviceForNotificationsResponse> {

	private String DeviceId;
	/**
	 * Stored as given; neither null nor empty values are rejected here.
	 */
	private String NotificationsId;

	public final String getDeviceId() {
		return DeviceId;
	}

	public final void setDeviceId(String value) {
		DeviceId = value;
	}

	public final String getNotificationsId() {
		return NotificationsId;
	}

	public final void setNotificationsId(String value) {
		NotificationsId = value;
	}

	@Override
	public Class<RegisterDeviceForNotificationsResponse> getDataType() {
		return RegisterDeviceForNotificationsResponse.class;
	}
}
