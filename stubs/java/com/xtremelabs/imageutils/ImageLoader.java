/*
 * Stand-in for the xtremelabs imageutils image loader (not served here): it hands the loading on
 * to Picasso. Only the members that the app calls.
 */
package com.xtremelabs.imageutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {

    /** Load options; the loader reads none of them, Picasso picks its own. */
    public static class Options {
        public boolean autoDetectBounds = true;
        public Integer placeholderImageResourceId;
        public Bitmap.Config preferedConfig;
        public boolean wipeOldImageOnPreload;
    }

    private final Context context;
    private final Map<ImageView, Target> targets = new HashMap<>();

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader buildImageLoaderForSupportFragment(Fragment fragment) {
        return new ImageLoader(fragment.getActivity().getApplicationContext());
    }

    /** Loads the image and gives it to the listener, which shows it. */
    public void loadImage(final ImageView imageView, final String url, final ImageLoaderListener listener) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                targets.remove(imageView);
                ImageReturnedFrom returnedFrom = from == Picasso.LoadedFrom.MEMORY ? ImageReturnedFrom.MEMORY
                        : from == Picasso.LoadedFrom.DISK ? ImageReturnedFrom.DISK : ImageReturnedFrom.NETWORK;
                listener.onImageAvailable(imageView, bitmap, returnedFrom);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                targets.remove(imageView);
                listener.onImageLoadError(url);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso keeps targets weakly: hold each until it is done.
        targets.put(imageView, target);
        Picasso.with(context).load(url).into(target);
    }

    public void clearMemCache() {
    }

    public void destroy() {
        for (Target target : targets.values()) {
            Picasso.with(context).cancelRequest(target);
        }
        targets.clear();
    }
}
