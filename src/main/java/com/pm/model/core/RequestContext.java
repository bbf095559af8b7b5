package com.pm.model.core;

import java.util.UUID;

/**
 * Request context item.
 */
public class RequestContext
{

    /**
     * Identifier of the source of the call
     */
    private Integer SourceId = null;
    /**
     * Gets the identifier of the source of the call
     *
     * @return the identifier of the source of the call.
     */
    public final Integer getSourceId()
    {
        // Boxed so that an unset source stays null instead of reading as zero.
        return SourceId;
    }
    /**
     * Sets the identifier of the source of the call
     *
     */
    public final void setSourceId(Integer value)
    {
        SourceId = value;
    }
    /**
     * Application version implicated with the API call
     */
    private String SourceVersion;
    /**
     * Gets the Application version implicated with the API call
     *
     * @return the Application version implicated with the API call.
     */
    public final String getSourceVersion()
    {
        return SourceVersion;
    }
    /**
     * Sets the Application version implicated with the API call
     *
     */
    public final void setSourceVersion(String value)
    {
        // Free-form text; no format is enforced.
        SourceVersion = value;
    }
    /**
     * Visitor ID of the visit
     */
    private Long VisitorId = null;
    /**
     * Gets the Visitor ID of the visit
     *
     * @return the Visitor ID of the visit.
     */
    public final Long getVisitorId()
    {
        // Boxed Long, so null means no visitor was recorded; unboxing a null here throws
        // NullPointerException.
        return VisitorId;
    }
    /**
     * Sets the Visitor ID of the visit
     *
     */
    public final void setVisitorId(Long value)
    {
        VisitorId = value;
    }
    /**
     * Site ID of the originating site
     */
    private Integer SiteId = null;
    /**
     * Gets the Site ID of the originating site
     *
     * @return the Site ID of the originating site.
     */
    public final Integer getSiteId()
    {
        // Null means the site is not known, distinct from a site numbered zero.
        return SiteId;
    }
    /**
     * Sets the Site ID of the originating site
     *
     */
    public final void setSiteId(Integer value)
    {
        SiteId = value;
    }
    /**
     * Server ID
     */
    private Integer ServerId = null;
    /**
     * Gets the Server ID
     *
     * @return the Server ID.
     */
    public final Integer getServerId()
    {
        // Null until set; callers must not unbox it without a null check.
        return ServerId;
    }
    /**
     * Sets the Server ID
     *
     */
    public final void setServerId(Integer value)
    {
        ServerId = value;
    }
    /**
     * Name of the site implicated with the request
     */
    private String SiteName;
    /**
     * Gets the Name of the site implicated with the request
     *
     * @return the Name of the site implicated with the request.
     */
    public final String getSiteName()
    {
        return SiteName;
    }
    /**
     * Sets the Name of the site implicated with the request
     *
     */
    public final void setSiteName(String value)
    {
        // Stored as given without validation.
        SiteName = value;
    }
    /**
     * URL of the request
     */
    private String Url;
    /**
     * Gets the URL of the request
     *
     * @return the URL of the request.
     */
    public final String getUrl()
    {
        return Url;
    }
    /**
     * Sets the URL of the request
     *
     */
    public final void setUrl(String value)
    {
        // Stored as a plain string; nothing parses or checks it as a URL.
        Url = value;
    }
    /**
     * User Agent string from client requesting the server
     */
    private String UserAgent;
    /**
     * Gets the User Agent string from client requesting the server
     *
     * @return the User Agent string from client requesting the server.
     */
    public final String getUserAgent()
    {
        return UserAgent;
    }
    /**
     * Sets the User Agent string from client requesting the server
     *
     */
    public final void setUserAgent(String value)
    {
        // Kept verbatim as received from the client.
        UserAgent = value;
    }
    /**
     * IP Address of the server processing the request
     */
    private String ServerIpAddress;
    /**
     * Gets the IP Address of the server processing the request
     *
     * @return the IP Address of the server processing the request.
     */
    public final String getServerIpAddress()
    {
        return ServerIpAddress;
    }
    /**
     * Sets the IP Address of the server processing the request
     *
     */
    public final void setServerIpAddress(String value)
    {
        // Stored as text, so IPv4 and IPv6 forms are both accepted without checking.
        ServerIpAddress = value;
    }
    /**
     * Server Machine Name processing the request
     */
    private String ServerMachineName;
    /**
     * Gets the Server Machine Name processing the request
     *
     * @return the Server Machine Name processing the request.
     */
    public final String getServerMachineName()
    {
        return ServerMachineName;
    }
    /**
     * Sets the Server Machine Name processing the request
     *
     */
    public final void setServerMachineName(String value)
    {
        // Stored as given; may be null.
        ServerMachineName = value;
    }
    /**
     * IP address of the client requesting the server
     */
    private String ClientIp;
    /**
     * Gets the IP address of the client requesting the server
     *
     * @return the IP address of the client requesting the server.
     */
    public final String getClientIp()
    {
        return ClientIp;
    }
    /**
     * Sets the IP address of the client requesting the server
     *
     */
    public final void setClientIp(String value)
    {
        // Stored as text without format checks, so any string is accepted.
        ClientIp = value;
    }
    /**
     * Machine GUID describing the client requesting the server
     */
    private UUID MachineId = null;
    /**
     * Gets the Machine GUID describing the client requesting the server
     *
     * @return the Machine GUID describing the client requesting the server.
     */
    public final UUID getMachineId()
    {
        return MachineId;
    }
    /**
     * Sets the Machine GUID describing the client requesting the server
     *
     */
    public final void setMachineId(UUID value)
    {
        // Null until set, meaning no machine identifier was supplied.
        MachineId = value;
    }
    /**
     * IP Country Code from client requesting the server
     */
    private String IPCountryCode;
    /**
     * Gets the IP Country Code from client requesting the server
     *
     * @return the IP Country Code from client requesting the server.
     */
    public final String getIPCountryCode()
    {
        return IPCountryCode;
    }
    /**
     * Sets the IP Country Code from client requesting the server
     *
     */
    public final void setIPCountryCode(String value)
    {
        // Country code derived from the client IP, kept apart from the member's own location.
        IPCountryCode = value;
    }

}
