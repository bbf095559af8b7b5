/*
 * Mutable holder that ties together an image's URI, its source type, its remote URL and its local
 * file.
 */
package com.pm.android.core.photoupload;

import android.net.Uri;

import java.io.File;

public class Photo {

    public Uri uri;
    public PhotoType type;
    public String url;
    public File file;

}
