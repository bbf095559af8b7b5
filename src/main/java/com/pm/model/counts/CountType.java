/*
 * Assigns each count type a distinct power-of-two code. Codes map back to constants through a map
 * that is filled as each constant is constructed.
 */
package com.pm.model.counts;

import java.util.HashMap;

/**
 * Values of Count Type
 */
public enum CountType
{
    Unknown(0), Messages(1), Flirts(2), Chats(4), Favorites(8), Likes(16), LikeComments(32), Views(64), UnreviewedMatches(128), TodaysMatchesYeses(256), TodaysMatchesPendingAction(512);
    private static HashMap<Integer, CountType> mappings;
    private static HashMap<Integer, CountType> getMappings()
    {
        if (mappings == null)
        {
            synchronized (CountType.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, CountType>();
                }
            }
        }
        return mappings;
    }

    private CountType(int value)
    {
        intValue = value;
        CountType.getMappings().put(value, this);
    }

    private int intValue;

    public int getValue()
    {
        return intValue;
    }

    public static CountType forValue(int value)
    {
        // Only exact codes resolve. A combined value such as 3 (Messages plus Flirts) is not a key
        // and returns null.
        return getMappings().get(value);
    }
}
