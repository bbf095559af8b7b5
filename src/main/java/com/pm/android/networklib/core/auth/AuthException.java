package com.pm.android.networklib.core.auth;

/**
 * Exception for authentication errors.
 */
public class AuthException extends Exception {
}
