/*
 * Creates a new member account and, on success, caches the token the service returns. execute
 * serializes the whole request with Gson into a JSON object, adds auth parameters including the
 * current token, and posts it with an authorization header built from the AuthContext's expiration
 * and hash. Status 200 with a body yields the parsed response. A 401 or 403 yields the error
 * body's text and may clear the cached AuthContext, and other statuses and exceptions give one
 * fixed message.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthContextManager;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.CreateMemberRequest;
import com.pm.model.member.CreateMemberResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class CreateMemberHandler extends RequestHandler<CreateMemberRequest, CreateMemberResponse> {
	private static final String TAG = CreateMemberHandler.class.getSimpleName();

	public CreateMemberHandler() {
	}

	@Override
	public RequestHandler<CreateMemberRequest, CreateMemberResponse> newInstance() {
		return new CreateMemberHandler();
	}

	@Override
	public DataResult<CreateMemberResponse> execute(AuthContext authContext, AuthToken authToken, CreateMemberRequest request) {
		// Send Create Member request.
		Gson gson = new Gson();

		// Every field Gson serializes from the request becomes a top-level property, so renaming a
		// request field changes its name on the wire.
		JsonObject json = new JsonParser().parse(gson.toJson(request)).getAsJsonObject();
		addAuthParams(json, authContext, authToken);

		String errorMessage;

		String authorization = authContext.getAuthorizationExpiration() + " " +
				authContext.getAuthorizationHash();

		try {
			Response<CreateMemberResponse> httpResponse =
					MatchClient.getInstance().getMemberApi().createMember(authorization, json).execute();

			int statusCode = httpResponse.code();
			switch (statusCode) {
				case 200:
					// Success - cache AuthToken detail
					CreateMemberResponse resp = httpResponse.body();
					if (resp != null) {
						// The cached token is built from the response's token value alone.
						AuthToken newAuthToken = new AuthToken(resp.getTokenValue());
						AuthTokenManager.cacheAuthToken(newAuthToken);
						return new DataResult<>(request, httpResponse.body());
					}
				// A 200 reply with a null body reaches this point by falling through, so its error
				// body is read just as for 401 or 403.
				case 401:
				case 403:
					String unauthorizedMessage = readErrorBody(httpResponse);
					if (unauthorizedMessage != null) {
						if (unauthorizedMessage.equalsIgnoreCase("Authorization Invalid.")) {
							// Clear cached AuthContext.
							AuthContextManager.clear();
						}
						errorMessage = unauthorizedMessage;
						// The break sits inside the non-null branch, so a null message would fall
						// through to the default message.
						break;
					}
				default:
					errorMessage = "An error occured retrieving new user profile.";
					break;
			}
		} catch (Exception e) {
			Log.e(TAG, "An error occured retrieving new user profile.", e);
			errorMessage = "An error occured retrieving new user profile.";
		}

		return new DataResult<>(request, new ServiceError(errorMessage));
	}
	/**
	 * Reads the full error body as UTF-8 in 1024-character chunks until read returns -1; if there
	 * is no error body the call throws, and execute's catch turns that into the fixed message.
	 */
	private String readErrorBody(Response<CreateMemberResponse> httpResponse) throws IOException {
		InputStream errorBody = httpResponse.errorBody().byteStream();
		int n;
		char[] buffer = new char[1024];
		StringBuilder resultBody = new StringBuilder();
		Reader reader = new InputStreamReader(errorBody, "UTF-8");
		while ((n = reader.read(buffer, 0, buffer.length)) >= 0) {
			resultBody.append(buffer, 0, n);
		}

		return resultBody.toString();
	}
}
