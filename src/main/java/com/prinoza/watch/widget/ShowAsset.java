/*
 * Renders one show as a tappable card with an image and an optional tune-in banner. The
 * constructor inflates the layout and keeps the image height tied to its width. setData binds a
 * Show and loads its grid image with Picasso. Once the load succeeds, Palette extracts colours
 * from the bitmap asynchronously, and onGenerated tints the tune-in banner with them. A tap opens
 * the series detail screen for the show stored by the latest setData call.
 */
package com.prinoza.watch.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import androidx.palette.graphics.Palette;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.activities.SeriesDetailActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Show;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ShowAsset extends FrameLayout implements Palette.PaletteAsyncListener {

    private static final String TAG = "ShowAsset";
    private final ImageView mShowImage;
    private final Context mContext;
    private final TextView mTuneIn;
    private final View mTuneInContainer;
    private Show mShow;
    private CardView mCardView;

    public ShowAsset(Context context, Show s) {
        super(context);
        mShow = s;
        mContext = context;

        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.item_show_asset, this);

        mShowImage = (ImageView) v.findViewById(R.id.show_image);
        mCardView = (CardView) v.findViewById(R.id.content_wrapper);
        mTuneIn = (TextView) v.findViewById(R.id.tunein_text);
        mTuneInContainer = v.findViewById(R.id.tuneincontainer);
        // Runs before each draw and caps the image height at 0.56 of its measured width, so a 400
        // px wide image is limited to 224 px. Returning true lets the draw go ahead.
        mShowImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        int finalWidth = mShowImage.getMeasuredWidth();
                        mShowImage.setMaxHeight((int) (finalWidth * 0.56));
                        return true;
                    }
                });
    }

    public void setData(final Show s) {
        mShow = s;
        setImage(s.gridImageURL2x);
        // tuneInInfo must be non-null: an empty string hides the banner, and any other value is
        // shown in it.
        if (!s.tuneInInfo.isEmpty()) {
            mTuneIn.setText(s.tuneInInfo);
            mTuneInContainer.setVisibility(VISIBLE);
        } else {
            mTuneInContainer.setVisibility(GONE);
        }
        mCardView.setContentDescription(mShow.detailTitle);
        // The listener reads mShow at tap time, so it always uses the show from the most recent
        // setData.
        mCardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = SeriesDetailActivity.createIntent(
                        mContext, mShow.episodeFeedURL, mShow.clipFeedURL, mShow.detailImageURL2x, mShow.detailTitle, mShow.tuneInInfo, mShow.detailDescription);
                mContext.startActivity(intent);
            }
        });
    }

    private void setImage(final String url) {
        Picasso.with(mContext).load(url).into(mShowImage, new Callback() {
            @Override
            public void onSuccess() {
                // On a successful load, the image's drawable is read back as a BitmapDrawable.
                // Palette samples its bitmap with at most 36 colours and delivers the result to
                // onGenerated on this view.
                Bitmap bitmap = ((BitmapDrawable) mShowImage.getDrawable()).getBitmap();
                Palette.generateAsync(bitmap, 36, ShowAsset.this);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onGenerated(Palette palette) {
        // Banner colour depends on which app WatchApplication reports: the dark vibrant swatch,
        // the dark muted swatch, or otherwise the vibrant swatch. Each falls back to black when
        // Palette finds no such swatch.
        if (WatchApplication.isAEApp(mContext)) {
            mTuneInContainer.setBackgroundColor(palette.getDarkVibrantColor(Color.BLACK));
        } else if (WatchApplication.isHistoryApp(mContext)) {
            mTuneInContainer.setBackgroundColor(palette.getDarkMutedColor(Color.BLACK));
        } else {
            mTuneInContainer.setBackgroundColor(palette.getVibrantColor(Color.BLACK));
        }
    }

}
