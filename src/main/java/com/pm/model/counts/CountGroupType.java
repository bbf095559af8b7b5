/*
 * Gives each count group a fixed integer code. Each constructor adds its constant to a lookup map,
 * which forValue uses to turn a code back into a constant.
 */
package com.pm.model.counts;

import java.util.HashMap;

/**
 * Groups that counts belong to
 */
public enum CountGroupType
{
    Unknown(0), Inbox(1), Connect(2), Find(3);
    /**
     * Has no initializer, so the entries the constructors put here are not reset afterwards.
     */
    private static HashMap<Integer, CountGroupType> mappings;
    private static HashMap<Integer, CountGroupType> getMappings()
    {
        if (mappings == null)
        {
            synchronized (CountGroupType.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, CountGroupType>();
                }
            }
        }
        return mappings;
    }

    private CountGroupType(int value)
    {
        intValue = value;
        CountGroupType.getMappings().put(value, this);
    }

    private int intValue;

    public int getValue()
    {
        return intValue;
    }

    public static CountGroupType forValue(int value)
    {
        // A code with no constant, such as 4 or -1, gives null rather than an exception.
        return getMappings().get(value);
    }
}
