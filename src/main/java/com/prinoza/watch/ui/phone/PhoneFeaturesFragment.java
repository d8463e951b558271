/*
 * Shows the feature list on phones as a horizontal ViewPager with one full-width image page per
 * feature. The base fragment passes loaded data to updateContentData, which fills the inner
 * FeaturesAdapter and attaches it to the pager created in onCreateView, so onCreateView must have
 * run first. Each page loads its image asynchronously and fades it in. The first time the second
 * page's image arrives, the pager is pushed sideways and bounced back to hint that it can be
 * swiped. The static didShowPeek flag is shared by every instance, so this hint plays once per
 * process.
 */
package com.prinoza.watch.ui.phone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.model.Features;
import com.prinoza.watch.ui.BaseFeaturesFragment;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.Utils;
import com.xtremelabs.imageutils.ImageLoaderListener;
import com.xtremelabs.imageutils.ImageReturnedFrom;

import java.util.ArrayList;

public class PhoneFeaturesFragment extends BaseFeaturesFragment {

    private static final String TAG = PhoneFeaturesFragment.class.getCanonicalName();
    private ViewPager mViewPager;
    private FeaturesAdapter mAdapter;

    /**
     * Static rather than per instance: after one peek, no new instance of this fragment repeats it
     * while the process lives.
     */
    private static boolean didShowPeek = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment's view is what gets returned; the feature layout is installed into it
        // through setContentView below.
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_features, container, false);

        mViewPager = (ViewPager) v.findViewById(R.id.view_pager);

        if (null != mViewPager) {
            mViewPager.addOnPageChangeListener(pageChangeListener);
        }

        // Clears the action bar title and shows the logo instead; the casts require the host to be
        // a PhoneHomeActivity that is also an AppCompatActivity.
        if(((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((PhoneHomeActivity)getActivity()).showToolbarLogo();

        setContentView(v);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phone value for the base class's mDeviceType field; the tablet fragment sets ipad
        // instead.
        mDeviceType = "iphone";
    }

    @Override
    public void updateContentData(Api.Result<Features> result) {
        super.updateContentData(result);
        // Data can arrive after the fragment has detached; with no activity there is no context
        // for the inflater, so the result is dropped.
        if (getActivity() == null) return;
        // The adapter is created once and reused, so later results only swap its list.
        if (mAdapter == null) mAdapter = new FeaturesAdapter(getActivity());
        // On error, any pages already shown stay as they were and mIsContentEmpty is not changed.
        if (!result.hasError() ) {
            mAdapter.setData(result.data.features);
            mViewPager.setAdapter(mAdapter);
            mViewPager.bringToFront();
            mViewPager.forceLayout();
            mIsContentEmpty = false;
        }

    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Pager adapter whose page object is the inflated page view itself, which is why
     * isViewFromObject compares by identity and destroyItem removes that same view.
     */
    private class FeaturesAdapter extends PagerAdapter {

        private static final int SCROLL_PEEK_POSITION = 200;
        private ArrayList<Features.Feature> mFeatureList = new ArrayList<Features.Feature>();
        private final LayoutInflater mInflater;

        public FeaturesAdapter(final Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * The adapter keeps the list it is given, not a copy, so getCount and getItem read that
         * list directly; notifyDataSetChanged makes the pager rebuild its pages.
         */
        public void setData(ArrayList<Features.Feature> features) {
            mFeatureList.clear();
            mFeatureList = features;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mFeatureList.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int pos) {

            View v = mInflater.inflate(R.layout.item_phone_feature, container, false);
            ImageView img = (ImageView) v.findViewById(R.id.image_view);

            final Features.Feature feature = getItem(pos);
            // Stores a one-based position on the feature, e.g. the third page (pos 2) gets 3,
            // matching how the tablet grid numbers features.
            feature.feature.featurePosition = pos + 1;

            final int position = pos;
            final View progressBar = v.findViewById(R.id.progressBar);
            TextView title = (TextView) v.findViewById(R.id.text_title);
            TextView subTitle = (TextView) v.findViewById(R.id.text_sub_title);
            // The page's feature travels as the image's tag to the shared mItemListener.
            img.setTag(feature);
            img.setOnClickListener(mItemListener);

            View contentWrapper = v.findViewById(R.id.content_wrapper);
            contentWrapper.setContentDescription(feature.feature.linkRef);
            img.setContentDescription(feature.feature.linkRef);
            LogUtils.writeDebugLog(TAG, "instantiateItem: " + feature.feature.linkRef);

            // The text block is shown only when a title exists; a subtitle without a title is
            // never displayed.
            if(!TextUtils.isEmpty(feature.feature.title)) {
                v.findViewById(R.id.text_container).setVisibility(View.VISIBLE);
                title.setText(feature.feature.title);
                if(!TextUtils.isEmpty(feature.feature.subtitle))
                    subTitle.setText(feature.feature.subtitle);
            }

            Point displayDim = Utils.getScreenDimensions(getActivity());

            int minWidth = displayDim.x;
            // Height keeps a fixed 1.575 ratio to the screen width, e.g. 1080 px wide gives (int)
            // 1701.0 = 1701 px tall.
            int minHeight = (int) (minWidth * 1.575f * 1);

            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(minWidth, minHeight);
            img.setLayoutParams(imgParams);

            // The 2x image URL is loaded; the progress bar stays visible until one of the two
            // callbacks hides it.
            getImageLoader().loadImage(img, feature.feature.imageURL2x, new ImageLoaderListener() {
                @Override
                public void onImageAvailable(ImageView imageView, Bitmap bitmap, ImageReturnedFrom returnedFrom) {
                    progressBar.setVisibility(View.GONE);
                    // Starts transparent so the 400 ms animation below fades the bitmap in.
                    imageView.setAlpha(0f);
                    imageView.setImageBitmap(bitmap);

                        ViewPropertyAnimator imgAnim = imageView.animate();
                        imgAnim.alpha(1).setDuration(400).setInterpolator(new AccelerateDecelerateInterpolator());
                        //hint to user for scroll on first load
                        if(position == 1 && !didShowPeek) {

                            // The flag is set before scrolling so no later image load repeats the
                            // hint. The pager jumps 200 px at once, and the bounce back starts
                            // only after the fade-in ends.
                            didShowPeek = true;
                            mViewPager.scrollTo(SCROLL_PEEK_POSITION, 0);

                            imgAnim.setListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    // ObjectAnimator sets the holder's scrollX through its getter
                                    // and setter. The update listener copies each value, going
                                    // from 200 down to 0, onto the pager. The bounce runs for 800
                                    // ms after a 400 ms pause.
                                    ScrollHolderObject scrollObject = new ScrollHolderObject();
                                    ObjectAnimator animator = ObjectAnimator.ofInt(scrollObject, "scrollX", SCROLL_PEEK_POSITION, 0);
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            mViewPager.scrollTo((Integer) animation.getAnimatedValue("scrollX"), 0);
                                        }
                                    });
                                    animator.setDuration(800);
                                    animator.setInterpolator(new BounceInterpolator());
                                    animator.setStartDelay(400);
                                    animator.start();

                                }
                            });

                        }
                }

                @Override
                public void onImageLoadError(String url) {
                    // On failure the placeholder drawable is shown and the spinner is hidden, so a
                    // page never stays in the loading state.
                    img.setImageResource(R.drawable.thumbnail_image_bg);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The page is attached to the container before being returned, as PagerAdapter expects
            // of instantiateItem.
            container.addView(v, 0);

            return v;
        }

        /**
         * Holds only the animated value, giving ObjectAnimator a scrollX property to drive instead
         * of the pager's own scroll.
         */
        private class ScrollHolderObject {

            private int scrollX;

            public ScrollHolderObject() {
            }

            public int getScrollX() {
                return scrollX;
            }

            public void setScrollX(int scrollX) {
                this.scrollX = scrollX;
            }
        }

        public Features.Feature getItem(int pos) {
            return mFeatureList.get(pos);
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
