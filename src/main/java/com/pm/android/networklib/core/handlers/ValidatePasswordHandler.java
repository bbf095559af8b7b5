/*
 * Validates a candidate password locally, then sends it with the username to the validation
 * service. validatePassword returns the message for the first broken rule, and any message ends
 * execute before a request is built. Otherwise both values go out with auth parameters. The parsed
 * body is returned when there is no error body, the error body's text when there is, and a fixed
 * message on exceptions.
 */
package com.pm.android.networklib.core.handlers;

import android.text.TextUtils;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.ValidatePasswordRequest;
import com.pm.model.profile.MemberValidationResponse;

public class ValidatePasswordHandler
		extends RequestHandler<ValidatePasswordRequest, MemberValidationResponse> {
	private static final String TAG = ValidatePasswordHandler.class.getSimpleName();

	public ValidatePasswordHandler() {
	}

	@Override
	public RequestHandler<ValidatePasswordRequest, MemberValidationResponse> newInstance() {
		return new ValidatePasswordHandler();
	}

	@Override
	public DataResult<MemberValidationResponse> execute(AuthContext authContext, AuthToken authToken, ValidatePasswordRequest request) {

		String password = request.getPassword();
		String username = request.getUsername();
		String clientMessage = validatePassword(username, password);

		if (clientMessage != null) {
			return new DataResult<>(request, new ServiceError(clientMessage));
		}

		// Validate with the remote service.
		JsonObject payload = new JsonObject();
		payload.addProperty("Password", password);
		payload.addProperty("Username", username);

		addAuthParams(payload, authContext, authToken);

		String errorMessage;

		try {
			Call<MemberValidationResponse> call = MatchClient.getInstance().getValidationApi().validatePassword(payload);
			Response<MemberValidationResponse> httpResponse = call.execute();
			if (httpResponse.errorBody() == null) {
				return new DataResult<>(request, httpResponse.body());
			}
			errorMessage = httpResponse.errorBody().string();
		} catch (Exception e) {
			Log.e(TAG, "Unable to validate password", e);
			errorMessage = "Unable to validate password";
		}

		return new DataResult<>(request, new ServiceError(errorMessage));
	}

	// Validates password.
	private String validatePassword(String username, String password) {
		// Length counts the untrimmed text and must be 4 to 16 characters, so "abc" is too short
		// and "abcd" passes that rule.
		String message = null;

		if (password == null) {
			message = "Please enter a password";
		} else if (password.trim().length() == 0) {
			message = "Please enter a password";
		} else if (password.length() < 4) {
			message = "Password must be at least 4 characters";
		} else if (password.length() > 16) {
			message = "Password cannot be over 16 characters";
		} else if (!TextUtils.isEmpty(username)) {
			// This check is case-sensitive and applies to any non-empty username. The next one
			// ignores case and needs a username of at least 4 characters. For example, username
			// "John" with password "xjohn1" fails the second check.
			if (username.contains(password)) {
				message = "The requested username cannot contain password";
			} else if (username.length() >= 4 && password.toLowerCase().contains(username.toLowerCase())) {
				message = "The requested password cannot contain username";
			}
		}
		// Runs only when no earlier rule failed, which also guarantees the password is non-null
		// here. The pattern admits only lowercase letters, digits and underscores, so "Abc1"
		// fails. An underscore passes the pattern but is then rejected with its own message, which
		// leaves lowercase letters and digits as the only accepted characters.
		if (message == null && !password.matches("^[a-z0-9_]*$")) {
			message = "Please enter a valid password.";
		} else if (message == null && password.contains("_")) {
			message = "Password may not contain underscores - Try again.";
		}

		return message;
	}
}
