/*
 * Checks a US or Canadian postal code locally, picks the country from its shape, then confirms it
 * with the validation service. A null code or one matching neither pattern is rejected without a
 * request. The service's response is returned with the chosen country code set on it, and a
 * missing body or an exception becomes an error result.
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
import com.pm.data.request.ValidatePostalCodeRequest;
import com.pm.model.geo.ValidatePostalCodeResponse;

public class ValidatePostalCodeHandler
		extends RequestHandler<ValidatePostalCodeRequest, ValidatePostalCodeResponse> {
	private static final String TAG = ValidatePostalCodeHandler.class.getSimpleName();

	public ValidatePostalCodeHandler() {
	}

	@Override
	public RequestHandler<ValidatePostalCodeRequest, ValidatePostalCodeResponse> newInstance() {
		return new ValidatePostalCodeHandler();
	}

	@Override
	public DataResult<ValidatePostalCodeResponse> execute(AuthContext authContext, AuthToken authToken, ValidatePostalCodeRequest request) {
		ValidatePostalCodeResponse response = null;
		String postalCode = request.getPostalCode();
		String countryCode = "US";  // Default to US.

		// The US form is five digits, an optional punctuation mark, optional whitespace and an
		// optional four digits, so "12345", "12345-6789" and "12345 6789" pass. The Canadian form
		// is letter-digit-letter, an optional space, then digit-letter-digit in either case, e.g.
		// "k1a 0b1".
		if (postalCode != null &&
				(postalCode.matches("^\\d{5}\\p{Punct}?\\s?(?:\\d{4})?$") || postalCode.matches("^(?i)([A-Z]\\d[A-Z]\\s?\\d[A-Z]\\d)$"))) {
			// A code matching the Canadian pattern is sent as "CA"; every other accepted code
			// stays "US".
			if (postalCode.matches("^(?i)([A-Z]\\d[A-Z]\\s?\\d[A-Z]\\d)$")) {
				countryCode = "CA";
			}
		} else {
			return new DataResult<>(request, new ServiceError("Invalid Postal Code."));
		}

		// Validate with the remote service.
		JsonObject payload = new JsonObject();
		// The code is sent exactly as entered, without trimming or case change.
		payload.addProperty("PostalCode", request.getPostalCode());
		payload.addProperty("CountryCode", countryCode);

		addAuthParams(payload, authContext, authToken);

		try {
			Call<ValidatePostalCodeResponse> call = MatchClient.getInstance().getValidationApi().validatePostalCode(payload);
			Response<ValidatePostalCodeResponse> httpResponse = call.execute();
			// A reply without a body is a rejection; its error body holds the service's reason.
			response = httpResponse.body();
			// Any exception after this point, including one while reading the error body, is
			// caught below and its message returned as the error.
			if (response == null) {
				return new DataResult<>(request, new ServiceError(httpResponse.errorBody().string()));
			}
			// Set on the reply here so the caller sees which country was assumed.
			response.setCountryCode(countryCode);
		} catch (Exception e) {
			Log.e(TAG, "Unable to validate postal code", e);
			return new DataResult<>(request, new ServiceError(e.getMessage()));
		}
		return new DataResult<>(request, response);
	}
}
