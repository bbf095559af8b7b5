package com.pm.model.profile;

import com.pm.model.core.Response;

/**
 * Id of the media the media server stored.
 */
public class UploadToMediaServerResponse extends Response {

	/**
	 * Named after the reply's key; null until parsed or set.
	 */
	private String MediaId;

	public final String getMediaId() {
		return MediaId;
	}

	public final void setMediaId(String value) {
		MediaId = value;
	}
}
