package com.pm.model.interaction;

public enum MessageSortType
{
	//<summary>
	//No specific sort
    //</summary>
	None, //0

    //<summary>
    //Sort by member username
    //</summary>
    Username, //1

    //<summary>
    //Sort by message subject
    //</summary>
    Subject, //2

    //<summary>
    //Sort by message date
    //</summary>
    DateSent, //3

    //<summary>
    //Sort by viewed date
    //</summary>
    Viewed, //4

    //<summary>
    //Sort by reply date
    //</summary>
    Replied, //5

    //<summary>
    //Sort by online status
    //</summary>
    Online, //6

    //<summary>
    //Sort by message type
    //</summary>
    Message, //7

    //<summary>
    //Sort by flirt type
    //</summary>
    Flirt, //8

    //<summary>
    //Sort by like/comment type
    //</summary>
    LikeComment, //9

    //<summary>
    //Sort by Chat Requests
    //</summary>
    ChatRequest, //10

    //<summary>
    //Sort by messages needing reply
    //</summary>
    NeedsReply, //11

    //<summary>
    //Sort by messages unread status
    //</summary>
    Unread; //12

    /**
     * Gets the int value of the enum.
     * @return int
     */
    public int getValue() { 
        // The value is the declaration position, matching the trailing number comments; inserting
        // a constant breaks both.
        return this.ordinal(); 
    } 

    /**
     * Gets the enum value from the int value.
     * @param value Value to convert to the enum.
     */
    public static MessageSortType forValue(int value) { 
        // Values outside 0 to 12 throw ArrayIndexOutOfBoundsException.
        return values()[value];
    }
}
