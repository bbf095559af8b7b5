/*
 * Response reporting whether updating today's matches succeeded, with an optional message; Success
 * defaults to false and Message to null until their setters run.
 */
package com.pm.model.match;

import com.pm.model.core.Response;

public class UpdateTodaysMatchesResponse extends Response {
	public UpdateTodaysMatchesResponse() {
	}

	private boolean Success;

	public final boolean getSuccess() {
		return Success;
	}

	public final void setSuccess(boolean value) {
		Success = value;
	}

	private String Message;

	public final String getMessage() {
		return Message;
	}

	public final void setMessage(String value) {
		Message = value;
	}
}
