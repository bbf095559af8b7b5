package com.pm.android.networklib;

public class UpdateRequiredException extends Exception {
    private String updateUrl;

    public UpdateRequiredException(String s, String u) {
        super(s);
        this.updateUrl = u;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
