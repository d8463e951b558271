/*
 * Fills the shows screen by inflating its layout and placing a ShowsGridFragment into the
 * show_holder container. On phones it first sets the action bar title and hides the toolbar logo
 * on the host activity. It reports a screen view to WatchApplication when it becomes visible, and
 * it logs lifecycle steps and sets a crash-log breadcrumb.
 */
package com.prinoza.watch.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.utils.LogUtils;

public class ShowsFragment extends BaseContentFragment {
	private static final String TAG = "ShowsFragment";

	// constructor
	public ShowsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LogUtils.writeDebugLog(TAG, "onCreateView():");

		View view = inflater.inflate(R.layout.fragment_shows, container, false);

		// if in phone, set the screen title in the action bar
		if (!UIUtils.isTablet(getActivity())) {
			// The host is cast to AppCompatActivity and PhoneHomeActivity whenever the device is
			// not a tablet, so a phone host of any other type throws ClassCastException; the null
			// check only guards setTitle.
			if (((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
				((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_shows);
			}
			((PhoneHomeActivity) getActivity()).hideToolbarLogo();
		}

		// By default the grid is nested under this fragment and lives and dies with it; on tablets
		// it goes into the same manager that holds this fragment.
		FragmentManager fm = getChildFragmentManager();
		if (UIUtils.isTablet(getActivity())) {
			// on a tablet, add the grid fragment through the activity's fragment manager
			fm = getFragmentManager();
		}
		FragmentTransaction fragTransaction = fm.beginTransaction();
		ShowsGridFragment mFragment = ShowsGridFragment.createInstance("");
		// replace swaps out whatever fragment already sits in show_holder, so recreating this view
		// does not stack a second grid.
		fragTransaction.replace(R.id.show_holder, mFragment, "shows");
		fragTransaction.commit();

		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// The visibility hint can arrive before the fragment is attached, when getActivity()
			// is still null; tracking is skipped in that case.
			if (getActivity() != null) {
				WatchApplication.getApplication(getActivity()).trackScreen("Shows", TAG);
			}
		}
	}

	@Override
	public void onResume() {
		LogUtils.writeDebugLog(TAG, "onResume():");
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		LogUtils.writeDebugLog(TAG, "onActivityCreated():");
		WatchApplication.setCrashlogBreadcrumb(TAG);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public boolean isContentEmpty() {
		// mIsContentEmpty is inherited from BaseContentFragment; nothing in this class assigns it.
		return mIsContentEmpty;
	}

	/**
	 * user may have logged in or logged out. handle this change
	 */
	@Override
	public void onLoginStateChanged(boolean isLoggedIn) {
		super.onLoginStateChanged(isLoggedIn);
	}
}
