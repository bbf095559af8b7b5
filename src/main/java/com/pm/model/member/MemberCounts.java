/*
 * Plain holder for a member's activity counters and a few flags, each read and written through its
 * own getter and setter. No method derives one field from another, so HasMutualBookmarks and
 * HadLikes are not kept in step with MutualBookmarks and Likes and must be set separately. The two
 * long fields start at Long.MIN_VALUE, while the int counters start at 0 and the booleans at
 * false.
 */
package com.pm.model.member;

public class MemberCounts {

	/**
	 * Starts at Long.MIN_VALUE rather than the default 0, so comparing against Long.MIN_VALUE
	 * tells whether a value was ever stored.
	 */
	private long LastRefreshedDateTime = Long.MIN_VALUE;
	public long getLastRefreshedDateTime() {
		return LastRefreshedDateTime;
	}
	public void setLastRefreshedDateTime(long value) {
		LastRefreshedDateTime = value;
	}
	public MemberCounts() {
		// Sets the same Long.MIN_VALUE the field initializer already gave, so construction leaves
		// the field unchanged.
		setLastRefreshedDateTime(Long.MIN_VALUE);
	}
	private int ChangeCount;
	public int getChangeCount() {
		return ChangeCount;
	}
	public void setChangeCount(int value) {
		ChangeCount = value;
	}
	private int AllWhoViewed;
	public int getAllWhoViewed() {
		return AllWhoViewed;
	}
	public void setAllWhoViewed(int value) {
		AllWhoViewed = value;
	}
	private int Bookmarks;
	public int getBookmarks() {
		return Bookmarks;
	}
	public void setBookmarks(int value) {
		Bookmarks = value;
	}
	private int Flirts;
	public int getFlirts() {
		return Flirts;
	}
	public void setFlirts(int value) {
		Flirts = value;
	}
	private int MessageNew;
	public int getMessageNew() {
		return MessageNew;
	}
	public void setMessageNew(int value) {
		MessageNew = value;
	}


	/**
	 * Same Long.MIN_VALUE starting value as LastRefreshedDateTime; the constructor does not touch
	 * this field.
	 */
	private long ProfileSuspended = Long.MIN_VALUE;
	public long getProfileSuspended() {
		return ProfileSuspended;
	}
	public void setProfileSuspended(long value) {
		ProfileSuspended = value;
	}
	private int TotalMessages;
	public int getTotalMessages() {
		return TotalMessages;
	}
	public void setTotalMessages(int value) {
		TotalMessages = value;
	}
	private int WhoViewed;
	public int getWhoViewed() {
		return WhoViewed;
	}
	public void setWhoViewed(int value) {
		WhoViewed = value;
	}


	private int EchoFlirt;
	public int getEchoFlirt() {
		return EchoFlirt;
	}
	public void setEchoFlirt(int value) {
		EchoFlirt = value;
	}

	private int EchoMessage;
	public int getEchoMessage() {
		return EchoMessage;
	}
	public void setEchoMessage(int value) {
		EchoMessage = value;
	}

	private int MutualBookmarks;
	public int getMutualBookmarks() {
		return MutualBookmarks;
	}
	public void setMutualBookmarks(int value) {
		MutualBookmarks = value;
	}

	private boolean HasMutualBookmarks;
	public boolean getHasMutualBookmarks() {
		return HasMutualBookmarks;
	}
	public void setHasMutualBookmarks(boolean value) {
		HasMutualBookmarks = value;
	}
	
	private int Likes;
	public int getLikes() {
		return Likes;
	}
	public void setLikes(int value) {
		Likes = value;
	}

	private boolean HadLikes;
	public boolean getHadLikes() {
		return HadLikes;
	}
	public void setHadLikes(boolean value) {
		HadLikes = value;
	}

}
