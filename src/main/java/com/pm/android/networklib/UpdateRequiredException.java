/*
 * Checked exception that carries, besides its message, the update URL given at construction,
 * returned unchanged by getUpdateUrl.
 */
package com.pm.android.networklib;

public class UpdateRequiredException extends Exception {
    private String updateUrl;

    public UpdateRequiredException(String message, String updateUrl) {
        super(message);
        this.updateUrl = updateUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
