package com.pm.model.core;

/**
 * Sorting order
 */
public enum SortDirection {
    /**
     * Values are positional, so reordering the constants swaps the numbers they map to.
     */
    Ascending, Descending;

    /**
     * Gets the integer value of the sortDirection.
     *
     * @return the integer value of the sortDirection.
     */
    public final int getValue() {
        return this.ordinal();
    }

    /**
     * Gets the sortDirection for the integer value.
     *
     * @param value The integer value representing the sortDirection.
     * @return the sortDirection for the integer value.
     */
    public static SortDirection forValue(int value) {
        // Throws ArrayIndexOutOfBoundsException for anything other than 0 or 1.
        return values()[value];
    }
}
