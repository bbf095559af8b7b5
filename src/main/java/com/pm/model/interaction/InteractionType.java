/*
 * Gives each interaction kind a fixed int code, and forValue reverses it through a map that each
 * constant fills when it is constructed.
 */
package com.pm.model.interaction;

import java.util.HashMap;

/**
 * Defines the type of interaction between the subject and another member
 */
public enum InteractionType
{
	Unknown(0),
	Flirt(1),
	Message(2),
	PhotoLike(3),
	PhotoComment(4),
	View(5),
	AddFavorite(6),
	Chat(7),
	VoteYes(8);

    /**
     * Must stay without an initializer: constants are constructed before static initializers run,
     * so an initializer would discard the filled map.
     */
    private static HashMap<Integer, InteractionType> mappings;

    private static HashMap<Integer, InteractionType> getMappings() {
        if (mappings == null) {
            synchronized (InteractionType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, InteractionType>();
                }
            }
        }
        return mappings;
    }

    private int intValue;

    private InteractionType(int value) {
        intValue = value;
        getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Unmapped codes, such as 9, return null.
     */
    public static InteractionType forValue(int value) {
        return getMappings().get(value);
    }
}
