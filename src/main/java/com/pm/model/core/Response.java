package com.pm.model.core;

/**
 * Base response for client-contract.
 */
public abstract class Response extends ContractBase
{
    /**
     * True if service generated an Error to be processed.
     */
    private boolean IsError;
    /**
     * Gets the true if service generated an Error to be processed.
     *
     * @return the true if service generated an Error to be processed.
     */
    public boolean getIsError()
    {
        // Defaults to false, so a response that never sets it reads as success.
        return IsError;
    }
    /**
     * Sets the true if service generated an Error to be processed.
     *
     */
    public void setIsError(boolean value)
    {
        IsError = value;
    }
    /**
     * HTTP Status code for service call.
     */
    private int HttpErrorCode;
    /**
     * Gets the HTTP Status code for service call.
     *
     * @return the HTTP Status code for service call.
     */
    public int getErrorCode()
    {
        // The getter and setter drop the Http prefix of the field name, but both refer to the HTTP
        // status code.
        return HttpErrorCode;
    }
    /**
     * Sets the HTTP Status code for service call.
     *
     */
    public void setErrorCode(int value)
    {
        // Defaults to zero when no status was set.
        HttpErrorCode = value;
    }
    /**
     * Error message of the response
     */
    private String ErrorMessage;
    /**
     * Gets the Error message of the response
     *
     * @return the Error message of the response.
     */
    public String getErrorMessage()
    {
        return ErrorMessage;
    }
    /**
     * Sets the Error message of the response
     *
     */
    public void setErrorMessage(String value)
    {
        // May be null even when IsError is true.
        ErrorMessage = value;
    }
    /**
     * Identifier of the target object of the result
     */
    private String TargetId;
    /**
     * Gets the identifier of the target object of the result
     *
     * @return the identifier of the target object of the result.
     */
    public String getTargetId()
    {
        return TargetId;
    }
    /**
     * Sets the identifier of the target object of the result
     *
     */
    public void setTargetId(String value)
    {
        // Stored as a string so any kind of identifier fits.
        TargetId = value;
    }

}
