/*
 * Checks a birthday with the validation service after a local null check. execute formats the
 * date, adds auth parameters and sends it. It returns the parsed body when the reply has no error
 * body, and otherwise the error body's text as a ServiceError. Any exception yields a fixed
 * message, and the static block registers an instance with RequestHandlerRegistry on class
 * initialization.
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
import com.pm.data.request.ValidateBirthdayRequest;
import com.pm.model.profile.MemberValidationResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidateBirthdayHandler
		extends RequestHandler<ValidateBirthdayRequest, MemberValidationResponse> {
	private static final String TAG = ValidateBirthdayHandler.class.getSimpleName();

	static {
		RequestHandlerRegistry.getInstance().registerHandler(ValidateBirthdayRequest.class, new ValidateBirthdayHandler());
	}

	public ValidateBirthdayHandler() {
	}

	@Override
	public RequestHandler<ValidateBirthdayRequest, MemberValidationResponse> newInstance() {
		return new ValidateBirthdayHandler();
	}

	@Override
	public DataResult<MemberValidationResponse> execute(AuthContext authContext, AuthToken authToken, ValidateBirthdayRequest request) {

		Date dateToValidate = request.getBirthday();

		if (dateToValidate == null) {
			// A null date is answered here and never reaches the network.
			return new DataResult<>(request, new ServiceError("Unable to validate birthday"));
		}

		// Validate with the remote service.
		JsonObject payload = new JsonObject();
		// Month first with zero padding, using the default time zone, e.g. 5 March 1990 becomes
		// "03/05/1990".
		payload.addProperty("Birthdate", new SimpleDateFormat("MM/dd/yyyy").format(dateToValidate));

		addAuthParams(payload, authContext, authToken);

		String errorMessage;

		try {
			Call<MemberValidationResponse> call = MatchClient.getInstance().getValidationApi().validateBirthdate(payload);
			Response<MemberValidationResponse> httpResponse = call.execute();
			// errorBody() is non-null only for unsuccessful statuses, so this test separates
			// success from a rejection by the service.
			if (httpResponse.errorBody() == null) {
				return new DataResult<>(request, httpResponse.body());
			}
			// The error body's text is the message.
			errorMessage = httpResponse.errorBody().string();
		} catch (Exception e) {
			Log.e(TAG, "Unable to validate birthday", e);
			// This also covers a failure to read the error body, so the caller gets the same text
			// for a network error and for an unreadable rejection.
			errorMessage = "Unable to validate birthday";
		}

		return new DataResult<>(request, new ServiceError(errorMessage));
	}
}
