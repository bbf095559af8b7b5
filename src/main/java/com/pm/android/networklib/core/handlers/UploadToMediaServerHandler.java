/*
 * Uploads raw image bytes to a URL taken from the request as a multipart form post, then pulls a
 * media id or error code out of the plain-text reply. The reply is read in full, lowercased and
 * searched for "status: error" or "status: success". A lookbehind regex then picks the value after
 * "errorcode=" or "mediaid=". Exceptions become an error result carrying the exception's message
 * or, when that is null, its toString, and the static block registers an instance with
 * RequestHandlerRegistry.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Log;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.UploadToMediaServerRequest;
import com.pm.model.profile.UploadToMediaServerResponse;

import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UploadToMediaServerHandler
		extends RequestHandler<UploadToMediaServerRequest, UploadToMediaServerResponse> {

	static {
		RequestHandlerRegistry registry = RequestHandlerRegistry.getInstance();
		registry.registerHandler(UploadToMediaServerRequest.class, new UploadToMediaServerHandler());
	}

	@Override
	public RequestHandler<UploadToMediaServerRequest, UploadToMediaServerResponse> newInstance() {
		return new UploadToMediaServerHandler();
	}

	@Override
	public DataResult<UploadToMediaServerResponse> execute(AuthContext authContext, AuthToken authToken,
														   UploadToMediaServerRequest request) {
		// Upload image to media server using a multipart form post.
		String endpoint = request.getUploadURL();
		// The file part always uses field name "uploadFile" and file name "mobileupload.jpg",
		// whatever the bytes contain.
		MultipartBody.Part file = MultipartBody.Part.createFormData("uploadFile", "mobileupload.jpg",
				RequestBody.create(MediaType.parse("multipart/form-data"), request.getData()));

		String errorMessage = null;
		UploadToMediaServerResponse responseItem = null;

		JsonObject json = new JsonObject();
		addAuthParams(json, authContext, authToken);
		RequestBody account = RequestBody.create(MediaType.parse("application/json"), json.toString());

		try {
			Call<ResponseBody> uploadPhotoToServer = MatchClient.getInstance().getMemberApi().uploadMultipart(endpoint, file);
			// body() is null for an unsuccessful status, so the charStream call below throws and
			// the catch reports it.
			ResponseBody response = uploadPhotoToServer.execute().body();

			String responseData = "";
			Reader reader = response.charStream();
			// Reads one character at a time until read returns -1, appending each to the string.
			for (int c; (c = reader.read()) != -1; ) {
				responseData += (char)c;
			}
			reader.close();

			// Check for messages returned
			responseData = responseData.toLowerCase();
			// Because the text was lowercased, the markers match in any case the server used, and
			// the captured media id or error code comes back lowercase.
			if (responseData.contains("status:")) {
				if (responseData.contains("status: error")) {
					// The lookbehind captures everything after "errorcode=" up to the next
					// apostrophe or the end of the text; with several matches the last one wins.
					// For "status: error errorcode=e12'" this gives "e12".
					Pattern regex = Pattern.compile("(?<=errorcode=)[^']*");
					Matcher matches = regex.matcher(responseData);
					while (matches.find()) {
						errorMessage = matches.group(0);
					}
				} else if (responseData.contains("status: success")) {
					Pattern regex = Pattern.compile("(?<=mediaid=)[^']*");
					Matcher matches = regex.matcher(responseData);
					while (matches.find()) {
						String mediaId = matches.group(0);
						responseItem = new UploadToMediaServerResponse();
						responseItem.setMediaId(mediaId);
					}
				}
			}
		} catch (Exception ex) {
			Log.e("UploadToMediaServer", "Unable to report concern", ex);
			errorMessage = ex.getMessage() != null ? ex.getMessage() : ex.toString();
		}

		// If the reply has no "status:" marker, or a success reply has no "mediaid=", both values
		// stay null and a result with a null item is returned.
		return errorMessage != null ? new DataResult<>(request, new ServiceError(errorMessage)) :
				new DataResult<>(request, responseItem);
	}
}
