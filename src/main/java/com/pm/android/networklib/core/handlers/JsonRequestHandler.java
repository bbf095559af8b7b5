/*
 * Shared flow for handlers whose request is a JSON body: a subclass supplies the body and the
 * Retrofit call, and execute runs them in order and maps the reply into a DataResult. A non-null
 * getCachedItem answers without any network use. A null call or a thrown exception becomes an
 * error result, a 401 or 403 is thrown as AuthException for the caller, any other error body
 * becomes the error text, and otherwise the parsed body is returned.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthException;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataRequest;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.model.core.PublicItem;

import java.io.IOException;

public abstract class JsonRequestHandler <S extends DataRequest, T extends PublicItem>
		extends RequestHandler<S, T> {
	public abstract JsonObject buildBody(S request);
	public abstract Call<T> send(S request, JsonObject body);

	@Override
	public DataResult<T> execute(AuthContext authContext, AuthToken authToken, S request)
			throws AuthException {

		T responseItem = getCachedItem();
		if (responseItem != null) {
			return new DataResult<>(request, responseItem);
		}

		Response<T> httpResponse = null;

		JsonObject body = buildBody(request);
		// Auth parameters are added after buildBody, so every subclass body carries them without
		// adding them itself.
		addAuthParams(body, authContext, authToken);

		Call<T> call = send(request, body);
		if (call == null) {
			// If no call was created, return an error
			return new DataResult<>(request, new ServiceError("Unable to execute API call."));
		}

		try {
			httpResponse = call.execute();
		} catch (Exception ex) {
			return new DataResult<>(request, new ServiceError(ex.getMessage()));
		}

		if (httpResponse != null) {
			int statusCode = httpResponse.code();
			// Checked before the error body, so a 401 or 403 always throws rather than returning
			// an error result.
			if (statusCode == 401 || statusCode == 403) {
				throw new AuthException();
			} else if (httpResponse.errorBody() != null) {
				String errorMessage;
				try {
					// Any other unsuccessful reply carries an error body whose raw text becomes
					// the message.
					errorMessage = httpResponse.errorBody().string();
				} catch (IOException ex) {
					errorMessage = ex.getMessage();
				}
				return new DataResult<>(request, new ServiceError(errorMessage));
			} else {
				responseItem = httpResponse.body();
			}
		}

		return new DataResult<>(request, responseItem);
	}

	/**
	 * Subclasses override this to answer from memory; any non-null value is returned without
	 * building a body or sending a request.
	 */
	public T getCachedItem() {
		// Override in subclasses to return cached item
		return null;
	}
}
