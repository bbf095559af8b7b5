/*
 * Gender codes 0 to 2 with lookup by code through a map each constant registers in its
 * constructor; forValue returns null for any other code, such as 3, rather than DefaultOrUnknown.
 */
package com.pm.model.profile;

@SuppressWarnings("unused") public enum Gender {
    DefaultOrUnknown(0), Male(1), Female(2);

    private int intValue;
    private static java.util.HashMap<Integer, Gender> mappings;

    private static java.util.HashMap<Integer, Gender> getMappings() {
        if (mappings == null) {
            synchronized (Gender.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, Gender>();
                }
            }
        }
        return mappings;
    }

    Gender(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static Gender forValue(int value) {
        return getMappings().get(value);
    }
}
