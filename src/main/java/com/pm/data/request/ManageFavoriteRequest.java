/*
 * Identifies a member by encoded id plus a site id, with a boolean add flag, as a request typed to
 * the favorite management response.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.interaction.ManageFavoriteResponse;

public class ManageFavoriteRequest extends DataRequest<ManageFavoriteResponse> {

	private String encodedMemberId;
	private int siteId;
	/**
	 * This is false until setAddFavorite is called, because no constructor takes it.
	 */
	private boolean addFavorite;

	@Override
	public Class<ManageFavoriteResponse> getDataType() {
		return ManageFavoriteResponse.class;
	}

	public String getEncodedMemberId() {
		return encodedMemberId;
	}

	public void setEncodedMemberId(String encodedMemberId) {
		this.encodedMemberId = encodedMemberId;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public boolean isAddFavorite() {
		return addFavorite;
	}

	public void setAddFavorite(boolean addFavorite) {
		this.addFavorite = addFavorite;
	}
}
