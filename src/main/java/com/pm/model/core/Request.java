package com.pm.model.core;

import com.pm.model.profile.MemberProfile;

/**
 * Request base class.  contains member profile information to identify member making the request
 */
public class Request
    extends ContractBase
{
    /**
     * Current Requesting Member's Profile
     */
    private MemberProfile Requestor;
    /**
     * Gets Current Requesting Member's Profile
     *
     * @return Current Requesting Member's Profile.
     */
    public final MemberProfile getRequestor()
    {
        // May be null until set; the base class does not require a requestor.
        return Requestor;
    }
    /**
     * Sets Current Requesting Member's Profile
     *
     */
    public final void setRequestor(MemberProfile value)
    {
        Requestor = value;
    }
    /**
     * Request context
     */
    private RequestContext Context;
    /**
     * Gets the Request context
     *
     * @return the Request context.
     */
    public final RequestContext getContext()
    {
        return Context;
    }
    /**
     * Sets the Request context
     *
     */
    public final void setContext(RequestContext value)
    {
        // Holds caller and server details for the call; null until set.
        Context = value;
    }
    /**
     * Feature detail of the calling feature
     */
    private FeatureDetail CallingFeature;
    /**
     * Gets the Feature detail of the calling feature
     *
     * @return the Feature detail of the calling feature.
     */
    public final FeatureDetail getCallingFeature()
    {
        return CallingFeature;
    }
    /**
     * Sets the Feature detail of the calling feature
     *
     */
    public final void setCallingFeature(FeatureDetail value)
    {
        // Lets the server know which screen and list position made the call.
        CallingFeature = value;
    }

}
