package com.pm.model.interaction;

import com.pm.model.core.Response;

//<summary>
//Message view details response
//</summary>
public class MessageDetailResponse extends Response
{
    //<summary>
    //Message being viewed
    //</summary>
    private Interaction Message;

    //<summary>
    //Message being viewed
    //</summary>
    public final Interaction getMessage()
    {
        return Message;
    }

    /**
     * Stored by reference; null is accepted.
     */
    public final void setMessage(Interaction value)
    {
        Message = value;
    }
}
