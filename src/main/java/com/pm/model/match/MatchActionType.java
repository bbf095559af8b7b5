/*
 * Converts match answers to and from integer codes; each constant adds its code to a shared map as
 * it is built, and forValue reads that map back.
 */
package com.pm.model.match;

@SuppressWarnings("unused") public enum MatchActionType {
    Unknown(-1), No(0), Yes(1), Maybe(2);

    private int intValue;
    private static java.util.HashMap<Integer, MatchActionType> mappings;

    private static java.util.HashMap<Integer, MatchActionType> getMappings() {
        if (mappings == null) {
            synchronized (MatchActionType.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, MatchActionType>();
                }
            }
        }
        return mappings;
    }

    MatchActionType(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static MatchActionType forValue(int value) {
        // Returns null for any code without a constant, such as 3.
        return getMappings().get(value);
    }
}
