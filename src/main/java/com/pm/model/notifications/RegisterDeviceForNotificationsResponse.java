/*
 * Response to registering a device for notifications, carrying only a success flag that defaults
 * to false.
 */
package com.pm.model.notifications;

import com.pm.model.core.Response;

public class RegisterDeviceForNotificationsResponse extends Response {

	private boolean Success;

	public final boolean getSuccess() {
		return Success;
	}

	public final void setSuccess(boolean value) {
		Success = value;
	}

}
