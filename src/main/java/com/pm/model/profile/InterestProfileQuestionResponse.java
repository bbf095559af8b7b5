/*
 * Profile question answer for an interest, adding a name, an image URL and a SharedInterest flag
 * that defaults to false to the fields inherited from ProfileQuestionResponse.
 */
package com.pm.model.profile;

public class InterestProfileQuestionResponse extends ProfileQuestionResponse {

	private String Name;
	public final String getName() {
		return Name;
	}
	public final void setName(String value) {
		Name = value;
	}
	private String ImageUrl;
	public final String getImageUrl() {
		return ImageUrl;
	}
	public final void setImageUrl(String value) {
		ImageUrl = value;
	}
	private boolean SharedInterest;
	public final boolean getSharedInterest() {
		return SharedInterest;
	}
	public final void setSharedInterest(boolean value) {
		SharedInterest = value;
	}
}
