/*
 * Provides a base fragment whose layout is a ViewAnimator that switches between a loading panel,
 * an empty or error panel with a retry button, and a content view supplied by the subclass.
 * setContentShown picks the panel from the requested state and the subclass's isContentEmpty.
 * Calls made before the view exists are stored and replayed in onCreateView, and setContentView
 * likewise keeps a content view until the animator exists. The fragment also owns an image loader
 * tied to its lifecycle, a lazily fetched cast manager, and a retry path that returns to loading
 * and asks a BaseActivity host to reload.
 */
package com.prinoza.watch.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.app.LoginStateProvider;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.chromecast.AECastManager;
import com.prinoza.watch.utils.LogUtils;
import com.squareup.leakcanary.RefWatcher;
import com.xtremelabs.imageutils.ImageLoader;

public abstract class BaseContentFragment extends Fragment implements
        LoginStateProvider.LoginStateListener, View.OnClickListener
{
    private static final String TAG = BaseContentFragment.class
            .getCanonicalName();

    private ViewAnimator mViewAnimator;

    private View mContentView;

    private View mLoadingContainer;

    private View mEmptyContainer;

    private TextView mLoadingView;

    private TextView mEmptyView;

    private CharSequence mLoadingText;

    private CharSequence mEmptyText;

    private boolean mContentShown;

    protected boolean mIsContentEmpty = true;

    /**
     * Set when setContentShown runs with no view, so onCreateView replays mContentShown; it is
     * never cleared.
     */
    private boolean mContentPreset;

    private Button mRetryButton;

    protected AECastManager mAECastManager;

    private ImageLoader mImageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mImageLoader = ImageLoader.buildImageLoaderForSupportFragment(this);

        // Not retained, so a configuration change destroys and rebuilds the fragment and its image
        // loader.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {

        View v = inflater.inflate(R.layout.fragment_generic_content, container,
                false);

        mViewAnimator = (ViewAnimator) v.findViewById(R.id.animator_container);

        mLoadingContainer = v.findViewById(R.id.loading_container);
        mEmptyContainer = v.findViewById(R.id.empty_container);

        mLoadingView = (TextView) v.findViewById(R.id.loading_text);
        mEmptyView = (TextView) v.findViewById(R.id.empty_text);

        mRetryButton = (Button) v.findViewById(R.id.btn_retry);
        mRetryButton.setOnClickListener(this);

        if (mLoadingText != null) {
            mLoadingView.setText(mLoadingText);
        }

        if (mEmptyText != null) {
            mEmptyView.setText(mEmptyText);
        }

        // Adds a content view that setContentView stored while no animator existed.
        if (mContentView != null) {
            setContentView(mContentView);
        }

        if (mContentPreset) {
            setContentShown(mContentShown, true);
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // On a fresh start the loading panel is shown; when restoring from saved state this call
        // is skipped.
        if (savedInstanceState == null) {
            setContentShown(false);
        }

        // Called only to cache the cast manager in mAECastManager for subclasses.
        getAECastManager();

    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        if (mImageLoader != null) {
            mImageLoader.clearMemCache();
        }
    }

    @Override
    public void onDestroyView()
    {
        // Resets view-bound state; a setContentShown call before the next onCreateView takes the
        // preset path because mViewAnimator is null.
        mContentShown = false;

        mViewAnimator = null;
        mContentView = null;
        mEmptyContainer = null;
        mLoadingContainer = null;
        mEmptyView = null;
        mLoadingView = null;
        mIsContentEmpty = false;

        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (mImageLoader != null) {
            mImageLoader.destroy();
        }

        RefWatcher refWatcher = WatchApplication.getApplication(
                getActivity()).getRefwatcher();
        // Hands the destroyed fragment to LeakCanary, which reports it if it is not garbage
        // collected soon after.
        refWatcher.watch(this);
    }

    private void setContentShown(boolean shown, boolean animate)
    {
        mContentShown = shown;
        if (mViewAnimator != null) {
            // Chooses loading when not shown, else the empty panel if isContentEmpty() is true,
            // else content; with shown true and an empty adapter, the empty panel is displayed.
            // indexOfChild gives -1 when the chosen view is not in the animator, such as a content
            // view that was never set, and then nothing changes.
            int childIndex = mViewAnimator
                    .indexOfChild(!shown ? mLoadingContainer : isContentEmpty() ? mEmptyContainer
                            : mContentView);
            if (childIndex != -1 && mViewAnimator.getDisplayedChild() != childIndex) {
                mViewAnimator.setAnimateFirstView(animate);
                mViewAnimator.setDisplayedChild(childIndex);
            }
        } else {
            mContentPreset = true;
        }
    }

    /**
     * Replaces any existing content child; when no animator exists, the view is only stored and is
     * added later in onCreateView.
     */
    protected void setContentView(View view)
    {

        if (mViewAnimator != null && mContentView != null) {
            mViewAnimator.removeView(mContentView);
        }

        mContentView = view;

        if (mViewAnimator != null && mContentView != null) {
            mViewAnimator.addView(mContentView);
        }
    }

    void setLoadingText(CharSequence text)
    {
        mLoadingText = text;

        if (mLoadingView != null) {
            mLoadingView.setText(text);
        }
    }

    /**
     * Empty and error text share one TextView; the empty variant hides the retry button and
     * setErrorText shows it.
     */
    void setEmptyText(CharSequence text)
    {
        mEmptyText = text;

        if (mEmptyView != null) {
            mEmptyView.setText(text);
        }

        if (mRetryButton != null) {
            mRetryButton.setVisibility(View.GONE);
        }
    }

    void setErrorText(CharSequence text)
    {
        mEmptyText = text;

        if (mEmptyView != null) {
            mEmptyView.setText(text);
        }

        if (mRetryButton != null) {
            mRetryButton.setVisibility(View.VISIBLE);
        }
    }

    void setContentShownNoAnimation(boolean shown)
    {
        setContentShown(shown, false);
    }

    protected boolean isContentShown()
    {
        return mContentShown;
    }

    /**
     * Control whether the content is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time the loading view will be shown instead.
     * 
     * @param shown
     *            If true, the content view (or the empty view, if the content
     *            is empty) is shown; if false, the loading view.
     */
    protected void setContentShown(boolean shown)
    {
        LogUtils.writeDebugLog(TAG, "setContentShown():" + shown);
        setContentShown(shown, true);
    }

    protected TextView createTextViewPlaceholder(String name)
    {
        TextView view = new TextView(getActivity());
        view.setText(name);

        view.setGravity(Gravity.CENTER);
        view.setTextAppearance(getActivity(),
                android.R.style.TextAppearance_Medium);

        return view;
    }

    public void launchNewActivity(Class<?> activity, Bundle extras)
    {

        Intent intent = new Intent(getActivity(), activity);

        if (extras != null) {
            intent.putExtras(extras);
        }

        getActivity().startActivity(intent);
    }

    /**
     * Returns true if the data for this fragment (adapter, or other forms of
     * models) is now empty.
     */
    protected abstract boolean isContentEmpty();

    public void onLoginStateChanged(boolean isLoggedIn)
    {
        // no-op
    }

    /**
     * Builds the loader if it does not exist yet, such as when this is called before onCreate.
     */
    protected ImageLoader getImageLoader()
    {
        if (mImageLoader == null) {
            mImageLoader = ImageLoader.buildImageLoaderForSupportFragment(this);
        }

        return mImageLoader;
    }

    @Override
    public void onClick(View v)
    {
        // Retry returns to the loading panel before asking the host to reload; if the host is not
        // a BaseActivity, the click does nothing.
        if (getActivity() instanceof BaseActivity) {
            setContentShown(false);
            ((BaseActivity) getActivity()).retryLoad();
        }
    }

    public void hideLoading()
    {
        // Uses the container directly, so it must be called only while the view exists; after
        // onDestroyView the field is null.
        mLoadingContainer.setVisibility(View.GONE);
    }

    protected AECastManager getAECastManager()
    {
        if (mAECastManager == null) {

            mAECastManager = WatchApplication.getApplication(getActivity())
                    .getAECastManager();
        }

        return mAECastManager;
    }
}
