/*
 * Validates a username locally by length, then asks the validation service whether it is
 * acceptable. validateUsername returns the message for the first broken rule, and any message ends
 * execute before a request is built. Otherwise the username goes out with auth parameters. The
 * parsed body is returned when the reply has no error body, that body's text otherwise, and a
 * fixed message on exceptions.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.ValidateUsernameRequest;
import com.pm.model.profile.MemberValidationResponse;

public class ValidateUsernameHandler extends RequestHandler<ValidateUsernameRequest, MemberValidationResponse> {
	private static final String TAG = ValidateUsernameHandler.class.getSimpleName();

	@Override
	public RequestHandler<ValidateUsernameRequest, MemberValidationResponse> newInstance() {
		return new ValidateUsernameHandler();
	}

	@Override
	public DataResult<MemberValidationResponse> execute(AuthContext authContext, AuthToken authToken, ValidateUsernameRequest request) {
		String username = request.getUsername();
		String clientMessage = validateUsername(username);

		if (clientMessage != null) {
			return new DataResult<>(request, new ServiceError(clientMessage));
		}

		// Validate with the remote service.
		JsonObject payload = new JsonObject();
		payload.addProperty("Username", username);

		addAuthParams(payload, authContext, authToken);

		String errorMessage;

		try {
			Call<MemberValidationResponse> call = MatchClient.getInstance().getValidationApi().validateUsername(payload);
			Response<MemberValidationResponse> httpResponse = call.execute();
			// Success is judged by the absence of an error body rather than by reading the status
			// code.
			if (httpResponse.errorBody() == null) {
				return new DataResult<>(request, httpResponse.body());
			}
			// The error body's text is the message.
			errorMessage = httpResponse.errorBody().string();
		} catch (Exception e) {
			Log.e(TAG, "Unable to validate username", e);
			// Also reached when the error body cannot be read, so those failures share this fixed
			// message.
			errorMessage = "Unable to validate username";
		}

		return new DataResult<>(request, new ServiceError(errorMessage));
	}

	// Validates username length.
	private String validateUsername(String username) {
		// Checks run in order with null first. Lengths count the untrimmed text, so 4 to 16
		// characters pass: "abc" gets the too-short message, "abcd" passes, and "   " gets the
		// empty message because blank text is treated like null. No character rules apply here.
		String message = null;

		if (username == null) {
			message = "Please enter a username";
		} else if (username.trim().length() == 0) {
			message = "Please enter a username";
		} else if (username.length() < 4) {
			message = "Username must be at least 4 characters";
		} else if (username.length() > 16) {
			message = "Username cannot be over 16 characters";
		}

		return message;
	}
}
