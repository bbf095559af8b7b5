package com.pm.android.networklib.core.auth;

/**
 * The session token the server hands out at login; it travels in each later request body.
 */
public class AuthToken {

    /**
     * Kept exactly as given; it is not checked for null or empty.
     */
    private final String value;

    public AuthToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
