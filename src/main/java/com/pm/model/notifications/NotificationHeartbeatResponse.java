/*
 * Response to a notification heartbeat carrying only a success flag, false until setSuccess is
 * called.
 */
package com.pm.model.notifications;

import com.pm.model.core.Response;

public class NotificationHeartbeatResponse extends Response {

	private boolean Success;

	public final boolean getSuccess() {
		return Success;
	}

	public final void setSuccess(boolean value) {
		Success = value;
	}
}
