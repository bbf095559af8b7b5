/*
 * Outcome of a profile update: a success flag and a message.
 */
package com.pm.model.profile;

import com.pm.model.core.Response;

@SuppressWarnings("unused")
public class UpdateProfileDetailResponse extends Response {
    /**
     * Primitive, so it reads false whenever the value was never set.
     */
    private boolean Success;
    private String Message;

    public final boolean getSuccess() {
        return Success;
    }

    public final void setSuccess(boolean success) {
        Success = success;
    }

    public final String getMessage() {
        return Message;
    }

    public final void setMessage(String message) {
        Message = message;
    }
}
