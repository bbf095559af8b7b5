package com.pm.model.event;

/**
 *         Type of event being logged
 */
public enum EventType {
    /**
     *         Unknown event type
     */
    Unknown,
    /**
     *         Member profile was viewed
     */
    AddProfileView,

    /**
     *         Member activity was recorded
     */
    AddActivity,

    /**
     *         Member clicked an email link
     */
    AddEmailClick;

    /**
     * Gets the int value of the enum.
     * @return int
     */
    public int getValue() {
        // The value is the declaration position, so inserting or reordering constants changes the
        // numbers already stored or sent for every later constant.
        return this.ordinal();
    }

    /**
     * Gets the enum value from the int value.
     *
     * @param value
     *            Value to convert to the enum.
     */
    public static EventType forValue(int value) {
        // Values outside 0 to 3, including negatives, throw ArrayIndexOutOfBoundsException rather
        // than returning Unknown.
        return values()[value];
    }
}
