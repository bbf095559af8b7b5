package com.pm.android.utils;

import com.pm.android.core.photoupload.PhotoUploader;

/**
 * Provides a photo uploader.
 */
public interface PhotoUploadHost {
    /**
     * Supplies the photo uploader used by the host.
     */
    PhotoUploader getPhotoUploader();
}
