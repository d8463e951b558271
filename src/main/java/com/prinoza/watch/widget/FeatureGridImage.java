/*
 * Builds the tile's two children in code inside a FrameLayout: a center-cropped image filling the
 * tile and loaded by Picasso, then a title pinned to the bottom. The tile keeps its feature so a
 * click handler can read it back through getFeature.
 */
package com.prinoza.watch.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.model.Features;
import com.squareup.picasso.Picasso;

/**
 * One tile of the tablet features grid: the feature's image (the 2x image on extra-large
 * tablets) with its title over it. Large tiles show the subtitle too.
 */
public class FeatureGridImage extends FrameLayout {

    private final Features.Feature mFeature;

    public FeatureGridImage(Context context, boolean isLarge, Features.Feature feature, boolean isExtraLargeTablet) {
        super(context);
        mFeature = feature;
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This background shows while the image loads, and it stays on its own when there is no
        // URL.
        image.setBackgroundResource(R.drawable.thumbnail_image_bg);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Falls back to imageURL when the 2x URL is empty, even on extra-large tablets.
        String url = isExtraLargeTablet && !TextUtils.isEmpty(feature.feature.imageURL2x) ? feature.feature.imageURL2x : feature.feature.imageURL;
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).into(image);
        }
        TextView title = new TextView(context);
        // Large tiles put the subtitle after a newline under the title; an empty subtitle leaves
        // the title alone.
        title.setText(isLarge && !TextUtils.isEmpty(feature.feature.subtitle)
                ? feature.feature.title + "\n" + feature.feature.subtitle : feature.feature.title);
        title.setTextColor(context.getResources().getColor(R.color.app_text_primary));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.BOTTOM;
        // Added after the image, so the FrameLayout draws it on top.
        addView(title, lp);
        setContentDescription(feature.feature.title);
    }

    public Features.Feature getFeature() {
        return mFeature;
    }
}
