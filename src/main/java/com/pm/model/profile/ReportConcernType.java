/*
 * Kinds of concern a member can report, each with a wire number and display text, and reverse
 * lookups by either.
 */
package com.pm.model.profile;

import java.util.HashMap;

public enum ReportConcernType {
    /**
     * Declaration order is not numeric order (5 comes before 3) and 6 is unused, so use getValue,
     * not ordinal; forValue(6) returns null.
     */
    Text(1, "Inappropriate Text"),
    FakeProfile(2, "Fake Profile"),
    Scammer(5, "Scammer"),
    Photo(3, "Inappropriate Photo"),
    Behavior(7, "Inappropriate Behavior"),
    Other(4, "Other");

    /**
     * Both maps are filled only by the constructor, as ProfileMode's map is, and for the same
     * reason they have no initializer.
     */
    private static HashMap<Integer, ReportConcernType> mappings;
    private static HashMap<String, ReportConcernType> displayMappings;

    private static HashMap<Integer, ReportConcernType> getMappings() {
        if (mappings == null) {
            // Locks on ProfileMode's class object, so it shares that monitor with ProfileMode's
            // own lazy map setup.
            synchronized (ProfileMode.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, ReportConcernType>();
                }
            }
        }
        return mappings;
    }

    private static HashMap<String, ReportConcernType> getDisplayMappings() {
        if (displayMappings == null) {
            synchronized (ProfileMode.class) {
                if (displayMappings == null) {
                    displayMappings = new HashMap<String, ReportConcernType>();
                }
            }
        }
        return displayMappings;
    }

    private int intValue;
    private String displayValue;

    ReportConcernType(int value, String display) {
        this.intValue = value;
        this.displayValue = display;
        getMappings().put(value, this);
        // A repeated display string would overwrite the earlier constant's entry.
        getDisplayMappings().put(display, this);
    }

    public int getValue() {
        return this.intValue;
    }

    public String getDisplayValue() {
        return this.displayValue;
    }

    public static ReportConcernType forValue(int value) {
        return getMappings().get(value);
    }

    public static ReportConcernType forDisplayValue(String value) {
        // Exact, case-sensitive match: "Scammer" gives Scammer, "scammer" gives null, and null
        // input returns null.
        return getDisplayMappings().get(value);
    }
}
