/*
 * Holds a username, a password and a fingerprint string as a request typed to the login result.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.LoginResult;

import java.util.UUID;

public class LoginRequest extends DataRequest<LoginResult> {

    public LoginRequest(String username, String password) {
        this.username = username;
        // Converting to a char array means a null password throws NullPointerException here, and
        // setPassword behaves the same way.
        this.password = password.toCharArray();
    }

    private String username;
    private char[] password;
    private String fingerprint;

    public String getUsername() {
        return username;
    }

    public void setUsername(String emailAddress) {
        this.username = emailAddress;
    }

    public char[] getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password.toCharArray();
    }

    public String getFingerprint() {
        // When no fingerprint was set, each call returns a new random UUID string that is not
        // stored, so two calls give different values.
        return fingerprint == null ? UUID.randomUUID().toString() : fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    @Override
    public Class<LoginResult> getDataType() {
        return LoginResult.class;
    }
}
