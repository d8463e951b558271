/*
 * Stand-in for the xtremelabs imageutils image loader (not served here): it hands the loading on
 * to Picasso. Only the members that the app calls.
 */
package com.xtremelabs.imageutils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoaderListener {
    void onImageAvailable(ImageView imageView, Bitmap bitmap, ImageReturnedFrom returnedFrom);

    void onImageLoadError(String url);
}
