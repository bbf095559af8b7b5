package com.pm.android.core.model;

/**
 * A photo of one of the member's Facebook albums.
 */
public class FacebookPhoto {

    /**
     * Only the photo's url is kept, and it is set once at construction.
     */
    private final String url;

    public FacebookPhoto(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
