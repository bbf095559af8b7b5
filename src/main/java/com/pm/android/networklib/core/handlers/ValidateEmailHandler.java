/*
 * Validates an email address first locally and then with the validation service. validateEmail
 * returns the message for the first broken rule, and any message ends execute before a request is
 * built. Otherwise the address goes out with auth parameters. A reply without an error body yields
 * its parsed body, one with an error body yields that text, and an exception yields a fixed
 * message. The static block registers an instance with RequestHandlerRegistry.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.ValidateEmailRequest;
import com.pm.model.profile.MemberValidationResponse;

public class ValidateEmailHandler extends RequestHandler<ValidateEmailRequest, MemberValidationResponse> {
	private static final String TAG = ValidateEmailHandler.class.getSimpleName();

	static {
		RequestHandlerRegistry.getInstance().registerHandler(ValidateEmailRequest.class, new ValidateEmailHandler());
	}

	public ValidateEmailHandler() {
	}

	@Override
	public RequestHandler<ValidateEmailRequest, MemberValidationResponse> newInstance() {
		return new ValidateEmailHandler();
	}

	@Override
	public DataResult<MemberValidationResponse> execute(AuthContext authContext, AuthToken authToken, ValidateEmailRequest request) {

		String email = request.getEmail();
		String clientMessage = validateEmail(email);

		if (clientMessage != null) {
			return new DataResult<>(request, new ServiceError(clientMessage));
		}

		// Validate with the remote service.
		JsonObject payload = new JsonObject();
		payload.addProperty("Email", email);

		addAuthParams(payload, authContext, authToken);

		String errorMessage;

		try {
			Call<MemberValidationResponse> call = MatchClient.getInstance().getValidationApi().validateEmail(payload);
			Response<MemberValidationResponse> httpResponse = call.execute();
			if (httpResponse.errorBody() == null) {
				return new DataResult<>(request, httpResponse.body());
			}
			errorMessage = httpResponse.errorBody().string();
		} catch (Exception e) {
			Log.e(TAG, "Unable to validate email", e);
			errorMessage = "Unable to validate email";
		}

		return new DataResult<>(request, new ServiceError(errorMessage));
	}

	// Validates email address.
	private String validateEmail(String email) {
		String message = null;

		if (email == null) {
			message = "Please enter an email";
		} else if (email.trim().length() == 0) {
			message = "Please enter an email";
		} else if (email.length() < 6) {
			message = "Email must be at least 6 characters";
		} else if (email.length() > 50) {
			message = "Email cannot be over 50 characters";
		}

		return message;
	}
}
