/*
 * Sends photo metadata to the member API by serializing the whole request with Gson into the JSON
 * body. The static block registers an instance with RequestHandlerRegistry when the class is
 * initialized. JsonRequestHandler then adds auth parameters, makes the call and maps the response
 * into a DataResult.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.data.request.UploadPhotoInformationRequest;
import com.pm.model.profile.UploadPhotoInformationResponse;

public class UploadPhotoInformationHandler
		extends JsonRequestHandler<UploadPhotoInformationRequest, UploadPhotoInformationResponse> {
	private static final String TAG = UploadPhotoInformationHandler.class.getSimpleName();

	static {
		RequestHandlerRegistry.getInstance().registerHandler(UploadPhotoInformationRequest.class, new UploadPhotoInformationHandler());
	}

	public UploadPhotoInformationHandler() {
	}

	@Override
	public RequestHandler<UploadPhotoInformationRequest, UploadPhotoInformationResponse> newInstance() {
		return new UploadPhotoInformationHandler();
	}

	@Override
	public JsonObject buildBody(UploadPhotoInformationRequest request) {
		Gson gson = new Gson();
		// Round-tripping through a JSON string turns the request into a JsonObject that
		// addAuthParams can then extend, with one top-level property per serialized request field.
		return new JsonParser().parse(gson.toJson(request)).getAsJsonObject();
	}

	@Override
	public Call<UploadPhotoInformationResponse> send(UploadPhotoInformationRequest request, JsonObject body) {
		return MatchClient.getInstance().getMemberApi().uploadPhotoInformation(body);
	}
}
