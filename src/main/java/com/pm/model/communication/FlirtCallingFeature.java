/*
 * Numbers features by declaration order, so reordering constants changes their values; forValue
 * throws for values outside 0 to 7.
 */
package com.pm.model.communication;

public enum FlirtCallingFeature {
	MissingPicture, ImInterested, Chat, Bookmark, ImInterestedNew, BirthdayFeature, OneClickFlirt, ProfileCompletion;

	public int getValue() {
		return ordinal();
	}

	public static FlirtCallingFeature forValue(int value) {
		return values()[value];
	}

}
