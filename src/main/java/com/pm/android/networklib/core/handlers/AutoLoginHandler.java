/*
 * Exchanges a stored auto-login value for a fresh auth token and turns the HTTP outcome into a
 * DataResult. execute builds a JSON body from the auth parameters plus the request's autologin
 * value and sends it with an authorization header. On status 200 it caches the returned token
 * through AuthTokenManager. On 401 or 403 the error body's text becomes the message and may clear
 * the cached AuthContext, while every other status and any thrown exception yield one fixed
 * message. The static block registers an instance with RequestHandlerRegistry when the class is
 * initialized.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import retrofit2.Response;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthContextManager;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.android.networklib.core.auth.AutoLoginRequest;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.model.LoginResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class AutoLoginHandler extends RequestHandler<AutoLoginRequest, LoginResult> {
	private static final String TAG = AutoLoginHandler.class.getSimpleName();

	static {
		RequestHandlerRegistry.getInstance().registerHandler(AutoLoginRequest.class, new AutoLoginHandler());
	}

	public AutoLoginHandler() {
	}

	@Override
	public RequestHandler<AutoLoginRequest, LoginResult> newInstance() {
		return new AutoLoginHandler();
	}

	@Override
	public DataResult<LoginResult> execute(AuthContext authContext, AuthToken authToken, AutoLoginRequest request) {

		JsonObject json = new JsonObject();
		// The token argument is passed as null, so only context-derived auth parameters go into
		// the body.
		addAuthParams(json, authContext, null);
		json.addProperty("Autologin", request.getAutologin());
		json.addProperty("Fingerprint", "somevalue");

		// The header value is the expiration and the hash joined by one space, e.g. expiration
		// 1700 and hash "abc" give "1700 abc".
		String authorization = authContext.getAuthorizationExpiration() + " " +
				authContext.getAuthorizationHash();

		String errorMessage;
		try {
			Response<AuthToken> httpResponse =
					MatchClient.getInstance().getAuthorizationApi().autologin(authorization, json).execute();

			int statusCode = httpResponse.code();
			switch (statusCode) {
				case 200:
					// Success - cache the auth token
					AuthToken newAuthToken = httpResponse.body();
					// Only the token is kept; the LoginResult handed back carries no data from the
					// response.
					AuthTokenManager.cacheAuthToken(newAuthToken);
					return new DataResult<>(request, new LoginResult());
				case 401:
				case 403:
					// Unauthorized
					String unauthorizedMessage = readErrorBody(httpResponse);
					if (unauthorizedMessage != null) {
						// Compared without regard to case, so "authorization invalid." also clears
						// the cached context.
						if (unauthorizedMessage.equalsIgnoreCase("Authorization Invalid.")) {
							// Clear cached AuthContext.
							AuthContextManager.clear();
						}
						errorMessage = unauthorizedMessage;
					} else {
						errorMessage = "Invalid Username or Password";
					}
					break;
				default:
					errorMessage = "Invalid Username or Password";
					break;
			}
		} catch (Exception e) {
			// Network failures and failures while reading the error body both land here, so the
			// caller gets the same message as for a rejected login.
			Log.e(TAG, "Unable to authenticate", e);
			errorMessage = "Invalid Username or Password";
		}

		return new DataResult<>(request, new ServiceError(errorMessage));
	}

	/**
	 * Reads the whole error body as UTF-8 in 1024-character chunks; read returns -1 at end of
	 * stream, which ends the loop.
	 */
	private String readErrorBody(Response<AuthToken> httpResponse) throws IOException {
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
