/*
 * getValue and forValue use declaration order, so forValue(2) is Yesterday and values outside 0 to
 * 3 throw ArrayIndexOutOfBoundsException.
 */
package com.pm.model.profile;

public enum ActivityDate {
    NotSet,Today,Yesterday,ThisWeek;

    public int getValue()
    {
        return this.ordinal();
    }

    public static ActivityDate forValue(int value)
    {
        return values()[value];
    }
}
