/*
 * Checked exception with a detail message, plus a separate message field and member profile that
 * are set after construction; getMessage still returns the detail message.
 */
package com.pm.android.conversion_other;

import com.pm.model.profile.MemberProfile;

import java.io.Serializable;

public class InboxMessageFragmentException extends Exception implements Serializable {
    private String message;
    private MemberProfile memberProfile;

    public InboxMessageFragmentException(String detailMessage) {
        super(detailMessage);
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMemberProfile(MemberProfile profile) {
        this.memberProfile = profile;
    }
}
