/*
 * Exposes a single accessor that returns a PhotoUploader instance.
 */
package com.pm.android.core.e;

import com.pm.android.core.photoupload.PhotoUploader;

public interface PhotoUploadProvider {

    PhotoUploader getPhotoUploader();

}
