/*
 * Provides a dialog fragment with the same loading, empty or error, and content panels in a
 * ViewAnimator as the content fragment base. Unlike that base, it holds emptiness in a flag set
 * through setContentEmpty rather than asking a subclass. onCreateView inflates the panels, wires
 * the retry button, and replays any text, content and panel state set before the view existed.
 * When no network is available at onActivityCreated, the error panel with a retry button is shown
 * at once.
 */
package com.prinoza.watch.ui;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.prinoza.libs.core.AENetworkStatus;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.xtremelabs.imageutils.ImageLoader;

public class BaseDialogFragment extends DialogFragment {
	private ViewAnimator mViewAnimator;

	private View mContentView;

	private View mLoadingContainer;

	private View mEmptyContainer;

	private TextView mLoadingView;

	private TextView mEmptyView;

	private CharSequence mLoadingText;

	private CharSequence mEmptyText;

	private boolean mContentShown;

	/**
	 * Defaults to true, so showing content before calling setContentEmpty(false) selects the empty
	 * panel.
	 */
	private boolean mIsContentEmpty = true;

	private boolean mContentPreset;

	private Button mRetryButton;

	private ImageLoader mImageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removes the dialog title area while keeping the current theme.
		setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!AENetworkStatus.isNetworkAvailable()) {

			setErrorText(getString(R.string.error_network));
			// With the default empty flag, shown true selects the empty panel, which now holds the
			// network error and a visible retry button.
			setContentShown(true, true);
		}
	}

	@Override
	public void onDestroyView() {
		// The loader is created per view in onCreateView, so it is destroyed with the view here.
		if (mImageLoader != null) {
			mImageLoader.destroy();
		}
		mContentShown = false;

		mViewAnimator = null;
		mContentView = null;
		mEmptyContainer = null;
		mLoadingContainer = null;
		mEmptyView = null;
		mLoadingView = null;

		super.onDestroyView();
	}

	private void setErrorText(CharSequence text) {
		mEmptyText = text;

		if (mEmptyView != null) {
			mEmptyView.setText(text);
		}

		if (mRetryButton != null) {
			mRetryButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * shown false selects loading; shown true selects the empty panel when the flag is set, else
	 * content. A -1 index, as for an unset content view, leaves the display unchanged.
	 */
	private void setContentShown(boolean shown, boolean animate) {
		mContentShown = shown;
		if (mViewAnimator != null) {
			int childIndex = mViewAnimator.indexOfChild(!shown ? mLoadingContainer
					: isContentEmpty() ? mEmptyContainer : mContentView);
			if (childIndex != -1
					&& mViewAnimator.getDisplayedChild() != childIndex) {

				mViewAnimator.setAnimateFirstView(animate);
				mViewAnimator.setDisplayedChild(childIndex);
			}
		} else {
			mContentPreset = true;
		}
	}

	private boolean isContentEmpty() {
		return mIsContentEmpty;
	}

	/**
	 * Must be set before setContentShown(true) to steer it to the content or empty panel; changing
	 * the flag alone does not switch panels.
	 */
	public void setContentEmpty(boolean contentempty) {
		mIsContentEmpty = contentempty;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mImageLoader = ImageLoader.buildImageLoaderForSupportFragment(this);

		View v = inflater.inflate(R.layout.fragment_generic_dialog, container,
				false);

		mViewAnimator = (ViewAnimator) v.findViewById(R.id.animator_container);

		mLoadingContainer = v.findViewById(R.id.loading_container);
		mEmptyContainer = v.findViewById(R.id.empty_container);

		mLoadingView = (TextView) v.findViewById(R.id.loading_text);
		mEmptyView = (TextView) v.findViewById(R.id.empty_text);

		mRetryButton = (Button) v.findViewById(R.id.btn_retry);

		// The retry text and the black empty-text colour are applied in code on top of the layout.
		mRetryButton.setText(getString(R.string.btn_retry));

		mEmptyView.setTextColor(getResources().getColor(android.R.color.black));

		mRetryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() instanceof BaseActivity) {

					// On tablets the dialog closes before reloading; on phones it switches to its
					// loading panel and stays open during the reload.
					if (UIUtils.isTablet(getActivity())) {
						dismiss();
						((BaseActivity) getActivity()).retryLoad();
					} else {

						setContentShown(false);

						((BaseActivity) getActivity()).retryLoad();
					}
				}
			}
		});

		if (mLoadingText != null) {
			mLoadingView.setText(mLoadingText);
		}

		if (mEmptyText != null) {
			mEmptyView.setText(mEmptyText);
		}

		if (mContentView != null) {
			setContentView(mContentView);
		}

		// Replays a setContentShown call made before the view existed.
		if (mContentPreset) {
			setContentShown(mContentShown, true);
		}

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		if(UIUtils.isTablet(getActivity())){
			// On tablets the dialog window's decor view is given a transparent background.
			ViewGroup decor = (ViewGroup) getDialog().getWindow().getDecorView();
			decor.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
	}

	protected void setContentView(View view) {

		if (mViewAnimator != null && mContentView != null) {
			mViewAnimator.removeView(mContentView);
		}

		mContentView = view;

		if (mViewAnimator != null && mContentView != null) {
			mViewAnimator.addView(mContentView);
		}
	}

	/**
	 * Unlike the content fragment base, setting loading text here also hides the retry button.
	 */
	public void setLoadingText(CharSequence text) {
		mLoadingText = text;

		if (mLoadingView != null) {
			mLoadingView.setText(text);
		}

		if (mRetryButton != null) {
			mRetryButton.setVisibility(View.GONE);
		}
	}

	public void setEmptyText(CharSequence text) {
		mEmptyText = text;

		if (mEmptyView != null) {
			mEmptyView.setText(text);
		}

		if (mRetryButton != null) {
			mRetryButton.setVisibility(View.GONE);
		}
	}

	public void setContentShownNoAnimation(boolean shown) {
		setContentShown(shown, false);
	}

	public boolean isContentShown() {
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
	private void setContentShown(boolean shown) {
		setContentShown(shown, true);
	}
}
