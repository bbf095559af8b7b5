/*
 * Holds one flirt's site, id, text, image, gender, sort order and two flags through plain getters
 * and setters. Two derived checks read the flirt id rather than a stored flag.
 */
package com.pm.model.communication;

import com.pm.model.profile.Gender;

public class FlirtInfo {

	private int SiteId;
	/**
	 * Same numbers FlirtType gives Chat and Bookmark; getIsChatFlirt and getIsFavoritedFlirt
	 * compare the id against them.
	 */
	private static final int FlirtIdChat = 10;
	private static final int FlirtIdBookmark = 26;

	public final int getSiteId() {
		return SiteId;
	}

	public final void setSiteId(int value) {
		SiteId = value;
	}

	private int FlirtId;

	public final int getFlirtId() {
		return FlirtId;
	}

	public final void setFlirtId(int value) {
		FlirtId = value;
	}

	private String FlirtText;

	public final String getFlirtText() {
		return FlirtText;
	}

	public final void setFlirtText(String value) {
		FlirtText = value;
	}

	private String FlirtImage;

	public final String getFlirtImage() {
		return FlirtImage;
	}

	public final void setFlirtImage(String value) {
		FlirtImage = value;
	}

	/**
	 * The field shares its name with the Gender type; Java keeps field and type names apart, so
	 * the getter's return type still means the type.
	 */
	private Gender Gender;

	public final Gender getGender() {
		return Gender;
	}

	public final void setGender(Gender value) {
		Gender = value;
	}

	private int SortOrder;

	public final int getSortOrder() {
		return SortOrder;
	}

	public final void setSortOrder(int value) {
		SortOrder = value;
	}

	private boolean IsNoPhotoFlirt;

	public final boolean getIsNoPhotoFlirt() {
		return IsNoPhotoFlirt;
	}

	public final void setIsNoPhotoFlirt(boolean value) {
		IsNoPhotoFlirt = value;
	}

	private boolean IsProfileCompletionFlirt;

	public final boolean getIsProfileCompletionFlirt() {
		return IsProfileCompletionFlirt;
	}

	public final void setIsProfileCompletionFlirt(boolean value) {
		IsProfileCompletionFlirt = value;
	}

	/**
	 * Derived, not stored: an id of 10 gives true here, while 26 gives false here and true from
	 * getIsFavoritedFlirt.
	 */
	public final boolean getIsChatFlirt() {
		return getFlirtId() == FlirtIdChat;
	}

	public final boolean getIsFavoritedFlirt() {
		return getFlirtId() == FlirtIdBookmark;
	}
}
