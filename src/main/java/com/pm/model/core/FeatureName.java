package com.pm.model.core;

/**
 * Feature enumeration, feature name.
 */
public enum FeatureName {
     /**
      * Values are positional, so inserting or reordering constants changes the number every later
      * feature maps to.
      */
     Unknown, HomePage, Search, Inbox, TodaysMatches, ImInterested, NewMembersInMyArea, Chat, Login, ProfileDetail, WhoDoYouLike;

    /**
     * Gets the integer value of the feature name.
     *
     * @return the integer value of the feature name.
     */
    public final int getValue() {
        return this.ordinal();
    }

    /**
     * Gets the feature name for the integer value.
     *
     * @param value The integer value representing the feature name.
     * @return the feature name for the integer value.
     */
    public static FeatureName forValue(int value) {
        // Throws ArrayIndexOutOfBoundsException for a negative value or one past the last
        // constant, such as 11.
        return values()[value];
    }
}
