package com.pm.model.interaction;

import com.pm.model.core.Response;

import java.util.List;

//<summary>
//Message history response
//</summary>
public class MessageHistoryResponse extends Response
{
    //<summary>
    //Messages between member and other member
    //</summary>
    private List<Interaction> Messages;

    //<summary>
    //Messages between member and other member
    //</summary>
    public final List<Interaction> getMessages()
    {
        return Messages;
    }

    /**
     * The list reference is kept, not copied, and null is accepted.
     */
    public final void setMessages(List<Interaction> value)
    {
        Messages = value;
    }

    //<summary>
    //Total number of messages (even if there are more than were returned)
    //</summary>
    private int TotalResults;

    //<summary>
    //Total number of messages (even if there are more than were returned)
    //</summary>
    public final int getTotalResults()
    {
        return TotalResults;
    }

    /**
     * Can exceed the size of getMessages, since it counts all messages, not only those returned.
     */
    public final void setTotalResults(int value)
    {
        TotalResults = value;
    }
}
