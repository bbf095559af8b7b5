package com.pm.android.core.photoupload;

/**
 * Source or display kind of a photo; PhotoService branches on the Gallery, Camera and Cloud
 * values.
 */
public enum PhotoType {

    Gallery,
    Drawable,
    Blank,
    Cloud,
    Camera,
    Loading

}
