/*
 * Profile modes with explicit numbers, looked up through a lazily built shared map.
 */
package com.pm.model.profile;

import java.util.HashMap;

@SuppressWarnings("unused")
public enum ProfileMode {
    Default(0),
    ImInterested(1);

    /**
     * Left without an initializer on purpose: enum constants are built before static fields are
     * initialized, so an initializer would wipe the entries the constructor adds.
     */
    private static HashMap<Integer, ProfileMode> mappings;

    private static HashMap<Integer, ProfileMode> getMappings() {
        if (mappings == null) {
            synchronized (ProfileMode.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, ProfileMode>();
                }
            }
        }
        return mappings;
    }

    private int intValue;

    ProfileMode(int value) {
        this.intValue = value;
        // Each constant registers itself here as it is constructed.
        getMappings().put(value, this);
    }

    public int getValue() {
        return this.intValue;
    }

    public static ProfileMode forValue(int value) {
        // Unregistered numbers return null, so forValue(2) gives null rather than throwing.
        return getMappings().get(value);
    }
}
