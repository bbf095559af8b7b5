package com.pm.model.interaction;

public enum FavoriteStatus
{
	//<summary>
	//No favorite relationship defined
    //</summary>
	None,

	//<summary>
	//Favorite relationship in one direction
    //</summary>
    Favorite,

	//<summary>
	//Favorite relationship in both directions
    //</summary>
	Mutual;

    /**
     * Gets the int value of the enum.
     * @return int
     */
    public int getValue() { 
        // The value is the declaration position, so adding a constant anywhere but the end
        // renumbers Favorite and Mutual.
        return this.ordinal(); 
    } 

    /**
     * Gets the enum value from the int value.
     * @param value Value to convert to the enum.
     */
    public static FavoriteStatus forValue(int value) { 
        // Values outside 0 to 2 throw ArrayIndexOutOfBoundsException rather than returning None.
        return values()[value];
    }
}
