package com.pm.model.interaction;

public enum MessageGrouping
{
	//<summary>
	//No groupings
    //</summary>
	None,

	//<summary>
    //Group flirts
    //</summary>
	Flirts,

	//<summary>
    //Group messages
    //</summary>
	Messages,

	//<summary>
    //Group like/comments
    //</summary>
	LikesComments,

	//<summary>
    //Group members online now
    //</summary>
	OnlineNow,

	//<summary>
    //Group members unread messages
    //</summary>
	Unread,

	//<summary>
    //Group members needing a reply
    //</summary>
	NeedsReply,

	//<summary>
    //Group chat requests
    //</summary>
	ChatRequests;

    /**
     * Gets the int value of the enum.
     * @return int
     */
    public int getValue() { 
        // The value is the declaration position, for example ChatRequests is 7, so new groupings
        // must go at the end to keep numbers.
        return this.ordinal(); 
    } 

    /**
     * Gets the enum value from the int value.
     * @param value Value to convert to the enum.
     */
    public static MessageGrouping forValue(int value) { 
        // Values outside 0 to 7 throw ArrayIndexOutOfBoundsException.
        return values()[value];
    }
}
