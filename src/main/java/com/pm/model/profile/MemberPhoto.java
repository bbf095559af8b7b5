/*
 * One member photo: its URL variants (root, small, thumb, full, square), ids for the media,
 * member, site, like and comment, and several flags. Two read-only checks derive state from
 * ReviewedId, which starts at 0 so both return false until it is set. Every other member is a
 * plain field with a getter and setter.
 */
package com.pm.model.profile;

import com.pm.model.core.PublicItem;

public class MemberPhoto extends PublicItem {

	private boolean IsMissingPhoto;
	public final boolean getIsMissingPhoto() {
		return IsMissingPhoto;
	}
	public final void setIsMissingPhoto(boolean value) {
		IsMissingPhoto = value;
	}
	private int MediaId;
	public final int getMediaId() {
		return MediaId;
	}
	public final void setMediaId(int value) {
		MediaId = value;
	}
	private boolean IsPrimary;
	public final boolean getIsPrimary() {
		return IsPrimary;
	}
	public final void setIsPrimary(boolean value) {
		IsPrimary = value;
	}
	private String RootUrl;
	public final String getRootUrl() {
		return RootUrl;
	}
	public final void setRootUrl(String value) {
		RootUrl = value;
	}
	private String Small;
	public final String getSmall() {
		return Small;
	}
	public final void setSmall(String value) {
		Small = value;
	}
	private String Thumb;
	public final String getThumb() {
		return Thumb;
	}
	public final void setThumb(String value) {
		Thumb = value;
	}
	private String Full;
	public final String getFull() {
		return Full;
	}
	public final void setFull(String value) {
		Full = value;
	}
	private boolean IsLiked;
	public final boolean getIsLiked() {
		return IsLiked;
	}
	public final void setIsLiked(boolean value) {
		IsLiked = value;
	}
	/**
	 * The only field other methods read; its value drives getIsPendingReview and getIsAlbumOnly.
	 */
	private int ReviewedId = 0;
	public final int getReviewedId() {
		return ReviewedId;
	}
	public final void setReviewedId(int value) {
		ReviewedId = value;
	}
	private String Caption;
	public final String getCaption() {
		return Caption;
	}
	public final void setCaption(String value) {
		Caption = value;
	}
    
	/**
	 * True only for ReviewedId 2 or 16; for example 3 gives false here but true in getIsAlbumOnly.
	 */
	public final boolean getIsPendingReview() {
		return getReviewedId() == 2 || getReviewedId() == 16;
	}
	
    /**
     * True only for 3 or 5; since 2 and 16 versus 3 and 5 do not overlap, at most one of the two
     * checks is true.
     */
    public final boolean getIsAlbumOnly() {
    	return getReviewedId() == 3 || getReviewedId() == 5;
    }

    private boolean IsInWriteLocation;
    public final boolean getIsInWriteLocation() {
        return IsInWriteLocation;
    }

    public final void setIsInWriteLocation(boolean value) {
        IsInWriteLocation = value;
    }

    private int MemberId = 0;

    public final int getMemberId() {
        return MemberId;
    }

    public final void setMemberId(int value) {
        MemberId = value;
    }
    private int SiteId;
    public final int getSiteId() {
        return SiteId;
    }
    public final void setSiteId(int value) {
        SiteId = value;
    }

	private int LikeId;
	public final int getLikeId() {
		return LikeId;
	}
	public final void setLikeId(int value) {
		LikeId = value;
	}

    private int CommentId;
    public final int getCommentId() {
        return CommentId;
    }
    public final void setCommentId(int value) {
        CommentId = value;
    }

    /**
     * Unlike the other accessors these two are not final, so a subclass may override them.
     */
    private String Square;
    public String getSquare() {
        return Square;
    }

    public void setSquare(String value) {
        Square = value;
    }
}
