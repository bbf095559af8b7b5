/*
 * Maps each device platform to a fixed integer code and back. The constructor registers every
 * constant in a shared lookup map, which forValue reads.
 */
package com.pm.model.core;

import java.util.HashMap;

/**
 * Supported device platforms.
 */
public enum DevicePlatform
{
    Unknown(0), iOS(1), Android(2), WindowsPhone(3), Other(4);
    /**
     * Has no initializer on purpose: one would run after the constants are built and wipe the
     * entries they added.
     */
    private static HashMap<Integer, DevicePlatform> mappings;
    private static HashMap<Integer, DevicePlatform> getMappings()
    {
        if (mappings == null)
        {
            synchronized (DevicePlatform.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, DevicePlatform>();
                }
            }
        }
        return mappings;
    }

    private DevicePlatform(int value)
    {
        intValue = value;
        DevicePlatform.getMappings().put(value, this);
    }

    private int intValue;

    public int getValue()
    {
        return intValue;
    }

    public static DevicePlatform forValue(int value)
    {
        return getMappings().get(value);
    }
}
