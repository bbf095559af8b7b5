/*
 * Response after editing a photo: the caption and its pending flag, deleted and primary flags,
 * media id and photo URL, all plain fields with getters and setters.
 */
package com.pm.model.profile;

import com.pm.model.core.Response;

public class EditPhotoResponse extends Response {

	private String Caption;
	public String getCaption() {
		return Caption;
	}

	public void setCaption(String value) {
		Caption = value;
	}

	private boolean CaptionPending;
	public boolean isCaptionPending() {
		return CaptionPending;
	}

	public void setCaptionPending(boolean value) {
		CaptionPending = value;
	}

	private boolean Deleted;
	public boolean isDeleted() {
		return Deleted;
	}

	public void setDeleted(boolean value) {
		Deleted = value;
	}

	/**
	 * The accessors drop the Is prefix, isPrimaryPhoto and setPrimaryPhoto, while the field keeps
	 * it.
	 */
	private boolean IsPrimaryPhoto;
	public boolean isPrimaryPhoto() {
		return IsPrimaryPhoto;
	}

	public void setPrimaryPhoto(boolean value) {
		IsPrimaryPhoto = value;
	}

	private String PhotoUrl;
	private int MediaId;

	public int getMediaId() {
		return MediaId;
	}

	public void setMediaId(int value) {
		MediaId = value;
	}
	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String value) {
		PhotoUrl = value;
	}
}
