/*
 * Thin static wrappers that load an image from a URL into an ImageView through Picasso, using the
 * view's context for the Picasso instance. The load finishes asynchronously after the call
 * returns.
 */
package com.pm.android.ui.helpers;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int resId) {
        Picasso.with(imageView.getContext())
                .load(url)
                .placeholder(resId)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        Picasso.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * The callback hears whether the load succeeded or failed.
     */
    public static void loadImageWithCallback(ImageView imageView, String url, Callback callback) {
        Picasso.with(imageView.getContext())
                .load(url)
                .into(imageView, callback);
    }
}
