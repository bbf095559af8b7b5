package com.pm.model;

import com.pm.model.core.Response;

/**
 * Whether the member accepted the safety message.
 */
public class SafetyInfoResponse extends Response {

    /**
     * Gson maps by field name, so this matches the reply's key; false when absent.
     */
    private boolean Accepted;

    /** Whether the member accepted the safety message. */
    public boolean getAccepted() {
        return Accepted;
    }
}
