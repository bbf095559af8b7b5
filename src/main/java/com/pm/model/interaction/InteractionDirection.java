package com.pm.model.interaction;

public enum InteractionDirection
{
	//<summary>
	//Other member initiated
    //</summary>
	Inbound,

	//<summary>
	//Subject initiated
    //</summary>
    Outbound,

	//<summary>
	//Both members initiated
    //</summary>
	Mutual;

    /**
     * Gets the int value of the enum.
     * @return int
     */
    public int getValue() { 
        // The value is the declaration position, so reordering changes the numbers of Inbound,
        // Outbound and Mutual.
        return this.ordinal(); 
    } 

    /**
     * Gets the enum value from the int value.
     * @param value Value to convert to the enum.
     */
    public static InteractionDirection forValue(int value) { 
        // Values outside 0 to 2 throw ArrayIndexOutOfBoundsException.
        return values()[value];
    }
}
