/*
 * Source of a profile-detail request, numbered by declaration order (Unknown is 0).
 */
package com.pm.model.profile;

public enum ProfileDetailSource {
    Unknown,
    TodaysMatches;

    public int getValue() {
        return this.ordinal();
    }

    public static ProfileDetailSource forValue(int value) {
        return values()[value];
    }
}
