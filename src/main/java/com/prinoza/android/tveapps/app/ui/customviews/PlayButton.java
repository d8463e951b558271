/*
 * Frame layout that shows a single image, either a play icon or a key icon, depending on a locked
 * flag. The constructor reads styled attributes and builds the first image; setLock later swaps it
 * by removing all children and adding one new image. The drawable ids are held in fields, so
 * setInProgress and setResources only affect images built by the next setLock call.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TintTypedArray;

import com.prinoza.lifetime.watch.R;

import lib.app.common.base.StyleableAttrs;

public class PlayButton extends FrameLayout {

    /**
     * Background drawn behind the key icon; addImage applies it only for the two known key
     * drawables.
     */
    private int lockIconBackground = R.drawable.locked_icon_bg;

    private int lockIconKey = R.drawable.ic_key_icon_24dp;

    private int playButton = R.drawable.ic_play_arrow_24dp;

    private int playButtonInProgress = R.drawable.ic_play_in_progress;

    /**
     * Shared by every image this view creates: match parent in both directions, centred.
     */
    private FrameLayout.LayoutParams backgroundImageParams;

    /**
     * Chooses between the normal and in-progress play drawables when the image is next rebuilt.
     */
    private boolean inProgress;

    public PlayButton(Context context) {
        this(context, null);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // createLayoutParams must run before initImages, since building the image uses the layout
        // params field.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, StyleableAttrs.PlayButtonView, defStyleAttr, 0);
        createLayoutParams();
        initImages(a);
        a.recycle();
        // The touch ripple foreground is only set on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setForeground(getResources().getDrawable(R.drawable.circle_touch_effect));
        }
    }

    private void addImage(int resourceId, String contentDescription, int elementId, FrameLayout.LayoutParams imageParams) {
        AppCompatImageView backgroundImage = new AppCompatImageView(getContext());
        backgroundImage.setLayoutParams(imageParams);
        backgroundImage.setContentDescription(contentDescription);
        backgroundImage.setImageResource(resourceId);
        backgroundImage.setId(elementId);
        // The lock background is matched by resource id, so a key drawable passed to setResources
        // that is neither of these ids shows without it.
        if (resourceId == R.drawable.ic_key_icon_24dp
                || resourceId == R.drawable.continue_watching_item_ic_key_icon_24dp) {
            backgroundImage.setBackgroundResource(lockIconBackground);
        }
        // Tagging the view with its drawable id lets callers see which icon is displayed, since an
        // ImageView does not expose its resource id.
        backgroundImage.setTag(resourceId);
        addView(backgroundImage);
        invalidate();
    }

    private void createLayoutParams() {
        this.backgroundImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundImageParams.gravity = Gravity.CENTER;
    }

    private int defaultBackgroundId(boolean locked) {
        // Example: locked false with inProgress true returns the in-progress play drawable; locked
        // true always returns the key drawable.
        return locked ? lockIconKey : getResourceForPlayButton();
    }

    private int getAccessibilityId(boolean locked) {
        return (locked ? R.id.key : R.id.play);
    }

    private int getBackgroundResId(TintTypedArray array, boolean locked) {
        int defaultResId = defaultBackgroundId(locked);
        // A styled attribute at index 0 overrides the default drawable only when an array is
        // given, which happens only during construction; setLock(boolean) passes null, so the
        // defaults apply.
        return (array != null) ? array.getResourceId(0, defaultResId) : defaultResId;
    }

    private String getDescription(boolean locked) {
        return locked ? getResources().getString(R.string.key_description) : getResources().getString(R.string.play_description);
    }

    private int getResourceForPlayButton() {
        return inProgress ? playButtonInProgress : playButton;
    }

    private void initImages(TintTypedArray a) {
        // The locked state defaults to false when the attribute is absent.
        boolean isLocked = a.getBoolean(2, false);
        setLock(a, isLocked);
    }

    private void setLock(TintTypedArray array, boolean locked) {
        // Clearing first keeps exactly one image child, so repeated calls never stack icons.
        removeAllViews();
        addImage(getBackgroundResId(array, locked), getDescription(locked), getAccessibilityId(locked), backgroundImageParams);
    }

    public void setInProgress(boolean inProgress) {
        // Does not rebuild the image; the change shows only after the next setLock call.
        this.inProgress = inProgress;
    }

    public void setLock(boolean locked) {
        setLock(null, locked);
    }

    /**
     * Only stores the ids; the current image is unchanged until setLock runs again. The play
     * drawable is used for both the normal and in-progress states.
     */
    public void setResources(int playButton, int lockIconKey, int lockIconBackground) {
        this.playButton = playButton;
        this.playButtonInProgress = playButton;
        this.lockIconBackground = lockIconBackground;
        this.lockIconKey = lockIconKey;
    }

}
