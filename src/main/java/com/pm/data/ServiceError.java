/*
 * Carries the message that DataResult.getErrorMessage reports.
 */
package com.pm.data;

public class ServiceError {
    private String message;

    public ServiceError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
