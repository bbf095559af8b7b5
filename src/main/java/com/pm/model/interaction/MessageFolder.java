package com.pm.model.interaction;

public enum MessageFolder
{
	//<summary>
	//Inbox (including flirts, likes and messages)
    //</summary>
	Inbox,
    
	//<summary>
	//Message folder
    //</summary>
    Messages,
    
	//<summary>
	//Flirt folder
    //</summary>
    Flirts,
    
	//<summary>
	//Likes and comments folder
    //</summary>
    Likes,
    
	//<summary>
	//Saved messages folder
    //</summary>
    Saved,
    
	//<summary>
	//Sent folder
    //</summary>
    Sent,
    
	//<summary>
	//Drafts folder
    //</summary>
    Drafts,
    
	//<summary>
	//Trash folder
    //</summary>
    Trash;
    
	/**
	 * Gets the int value of the enum.
	 * @return int
	 */
	public int getValue() { 
		// The value is the declaration position, for example Trash is 7, so inserting a folder
		// renumbers all later ones.
		return this.ordinal(); 
	} 
	
	/**
	 * Gets the enum value from the int value.
	 * @param value Value to convert to the enum.
	 */
	public static MessageFolder forValue(int value) { 
		// Values outside 0 to 7 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}    
}
