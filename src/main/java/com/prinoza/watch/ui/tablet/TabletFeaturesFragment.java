/*
 * Lays out features on tablets as a GridLayout of large and small image tiles, rebuilt each time
 * updateContentData receives data. Landscape places features in delivered order, in groups of
 * three whose large tile alternates sides. Portrait first sorts large tiles ahead of small ones,
 * then interleaves them by computed row indices, growing the grid's row count as needed. The
 * fragment registers with the auth manager in onCreate and leaves it in onDestroy; in between, its
 * @Subscribe handlers pass login and logout to onLoginStateChanged.
 */
package com.prinoza.watch.ui.tablet;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.model.Features;
import com.prinoza.watch.ui.BaseFeaturesFragment;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.widget.FeatureGridImage;
import com.google.common.eventbus.Subscribe;
import com.xtremelabs.imageutils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TabletFeaturesFragment extends BaseFeaturesFragment {

    private static final String TAG = TabletFeaturesFragment.class.getCanonicalName();
    private GridLayout mGrid;
    /**
     * Passed to every FeatureGridImage; computed once in onCreate.
     */
    private boolean mIsExtraLargeTablet = false;

    private static final int FIRST_COLUMN_INDEX = 0;
    private static final int SECOND_COLUMN_INDEX = 1;
    private static final int THIRD_COLUMN_INDEX = 2;
    private static final int LARGE_IMAGE_ROW_SPAN = 2;
    private static final int LARGE_IMAGE_COL_SPAN = 2;
    private static final int SMALL_IMAGE_ROW_SPAN = 1;
    private static final int SMALL_IMAGE_COL_SPAN = 1;
    /**
     * Values of feature.size that choose a large or small tile; the comparison is exact and
     * case-sensitive.
     */
    private static final String LARGE_FEATURE = "l";
    private static final String SMALL_FEATURE = "s";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceType = "ipad";
        // Paired with the unsubscribe in onDestroy; without this subscription the @Subscribe
        // methods below never fire.
        WatchApplication.getApplication(getActivity()).getAuthManager().subscribeToAuthManagerEvents(this);
        mIsExtraLargeTablet = UIUtils.isExtraLargeTablet(getActivity());
        LogUtils.writeDebugLog(TAG, "mIsExtraLargeTablet:" + mIsExtraLargeTablet);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WatchApplication.getApplication(getActivity()).getAuthManager().unsubscribeToAuthManagerEvents(this);
    }

    @Override
    public void updateContentData(Api.Result<Features> result) {
        super.updateContentData(result);

        // Numbers features one-based in their delivered order, before any portrait sorting. For
        // example, the fifth feature gets 5 whatever its size.
        for(int k = 0, len = result.data.features.size(); k < len; k++) {
            result.data.features.get(k).feature.featurePosition = k + 1;

        }

        ImageLoader.Options options = new ImageLoader.Options();
        options.autoDetectBounds = false;
        options.placeholderImageResourceId = R.drawable.thumbnail_image_bg;
        options.preferedConfig = Bitmap.Config.ARGB_8888;

        FeatureGridImage featureImage = null;

        // Clear the layout before adding new items to it.
        if (mGrid != null) mGrid.removeAllViews();

        int childCount = result.data.features.size();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // Every three items the large image switches sides and the small images move to the other edge.
            int col = FIRST_COLUMN_INDEX;
            int secondLargeImageEndColIndex = THIRD_COLUMN_INDEX;
            int currentCol = 0;
            int mLargeImageRowOffset = 0;

            for (int i = 0; i < childCount; i++) {

                GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
                Features.Feature feature = result.data.features.get(i);

                // At i = 3, 6, ... a new group begins: the large column toggles between 0 and 1,
                // the small column toggles between 2 and 0, and both row starts move to the grid's
                // current row count. Example for a large-small-small group: items 0..2 place a
                // large tile over columns 0-1, rows 0-1, and small tiles in column 2, rows 0 and
                // 1. If the grid then reports two rows, items 3..5 put the large tile over columns
                // 1-2 from row 2 and the small tiles in column 0, rows 2 and 3.
                if ((i > 0) && (i % 3 == 0)) {
                    col = (col == FIRST_COLUMN_INDEX) ? SECOND_COLUMN_INDEX : FIRST_COLUMN_INDEX;

                    secondLargeImageEndColIndex = (secondLargeImageEndColIndex == THIRD_COLUMN_INDEX) ? FIRST_COLUMN_INDEX : THIRD_COLUMN_INDEX;

                    currentCol = mGrid.getRowCount(); // row index

                    mLargeImageRowOffset = mGrid.getRowCount(); // row index
                }

                // Large tiles span two rows and two columns, aligned to the edge they sit against.
                if (feature.feature.size.equals(LARGE_FEATURE)) {
                    featureImage = new FeatureGridImage(getActivity(), true, feature, mIsExtraLargeTablet);
                    gridLayoutParams.rowSpec = GridLayout.spec(mLargeImageRowOffset, LARGE_IMAGE_ROW_SPAN);
                    gridLayoutParams.columnSpec = GridLayout.spec(col, LARGE_IMAGE_COL_SPAN, (col == FIRST_COLUMN_INDEX) ? GridLayout.LEFT : GridLayout.RIGHT);
                }

                // Small tiles stack down the free column one row at a time, bottom-aligned in
                // their cells.
                if (feature.feature.size.equals(SMALL_FEATURE)) {
                    featureImage = new FeatureGridImage(getActivity(), false, feature, mIsExtraLargeTablet);
                    gridLayoutParams.columnSpec = GridLayout.spec(secondLargeImageEndColIndex, SMALL_IMAGE_COL_SPAN);
                    gridLayoutParams.rowSpec = GridLayout.spec(currentCol, SMALL_IMAGE_ROW_SPAN, GridLayout.BOTTOM);
                    currentCol += 1;
                }

                if (mGrid != null && featureImage != null) {
                    featureImage.setTag(feature);
                    featureImage.setOnClickListener(mItemListener);
                    mGrid.addView(featureImage, gridLayoutParams);
                }
            }

        } else {

            // In portrait, the row count is preset to the number of features and grown when
            // placement needs more rows.
            if (mGrid != null)
                mGrid.setRowCount(result.data.features.size());

            // Sorting by the size string puts every l before every s. Collections.sort is stable,
            // so each group keeps its delivered order, and working on a copy leaves
            // result.data.features in its original order.
            ArrayList<Features.Feature> sortedList = sortFeatures(result.data.features);

            int row = 0;
            int currentRow = 1; // 0 for double row for large image
            int colX = 0; // Small image column stack
            int counter = 0;
            int largeImageCounter = 0;
            GridLayout.Alignment align = GridLayout.LEFT;
            ArrayList<Integer> largeImagesRows = new ArrayList<>();
            int usedRows = 0;

            for (int i = 0; i < childCount; i++) {

                GridLayout.LayoutParams portraitGridLayoutParams = new GridLayout.LayoutParams();

                Features.Feature feature = sortedList.get(i);

                // Large tiles span both columns but only one row. The first of each pair moves row
                // on by 3 and the second by 1, so large tiles land on rows 0, 3, 4, 7, 8, ... and
                // leave rows 1-2, 5-6, ... free.
                if (feature.feature.size.equals(LARGE_FEATURE)) {
                    featureImage = new FeatureGridImage(getActivity(), true, feature, mIsExtraLargeTablet);
                    portraitGridLayoutParams.columnSpec = GridLayout.spec(0, LARGE_IMAGE_COL_SPAN);
                    portraitGridLayoutParams.rowSpec = GridLayout.spec(row, SMALL_IMAGE_ROW_SPAN);
                    // usedRows is the row just past this tile, e.g. a tile on row 3 gives 4.
                    usedRows = row + SMALL_IMAGE_ROW_SPAN;

                    if (largeImageCounter == 0) {
                        row += 3;
                    } else {
                        row += 1;
                    }

                    largeImageCounter++;

                    if (largeImageCounter == 2) {
                        largeImageCounter = 0;
                    }

                    largeImagesRows.add(row);
                }

                // Small tiles fill two columns per row, left-aligned then right-aligned, starting
                // at row 1. After two filled rows, currentRow skips two, so small tiles land on
                // rows 1, 2, 5, 6, 9, ... These are the gaps between large rows, because the sort
                // places all large tiles first.
                if (feature.feature.size.equals(SMALL_FEATURE)) {
                    featureImage = new FeatureGridImage(getActivity(), false, feature, mIsExtraLargeTablet);

                    portraitGridLayoutParams.columnSpec = GridLayout.spec(colX, SMALL_IMAGE_COL_SPAN, align);
                    portraitGridLayoutParams.rowSpec = GridLayout.spec(currentRow, SMALL_IMAGE_ROW_SPAN);
                    usedRows = currentRow + SMALL_IMAGE_ROW_SPAN;

                    colX++;
                    align = GridLayout.RIGHT;

                    if (colX == 2) {
                        colX = 0;
                        currentRow++;
                        counter++;
                        align = GridLayout.LEFT;
                    }

                    if (counter == 2) {
                        currentRow += 2;
                        counter = 0;
                    }

                }

                if (mGrid != null && featureImage != null) {
                    featureImage.setTag(feature);
                    featureImage.setOnClickListener(mItemListener);
                    // GridLayout rejects a child whose row spec reaches past an explicitly set
                    // rowCount, so the count is raised first whenever the layout needs more rows
                    // than there are features.
                    if (mGrid.getRowCount() < usedRows)
                        mGrid.setRowCount(usedRows);
                    mGrid.addView(featureImage, portraitGridLayoutParams);
                }

            }
        }

    }

    /**
     * Returns a new sorted list; the Feature objects themselves are shared with the input, so
     * featurePosition set earlier carries over.
     */
    private ArrayList<Features.Feature> sortFeatures(ArrayList<Features.Feature> featureList) {

        ArrayList<Features.Feature> sorted = new ArrayList<>();
        sorted.addAll(featureList);
        Comparator<Features.Feature> comp = new Comparator<Features.Feature>() {
            @Override
            public int compare(Features.Feature lhs, Features.Feature rhs) {
                return (lhs.feature.size.compareTo(rhs.feature.size));
            }
        };
        Collections.sort(sorted, comp);
        return sorted;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As on phones, the base view is returned and the inflated layout is installed through
        // setContentView.
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_features, container, false);
        mGrid = (GridLayout) v.findViewById(R.id.grid_container);
        setContentView(v);

        return view;
    }


    /**
     * Reports the Featured screen to the application's screen tracking each time the fragment
     * becomes visible while attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && getActivity() != null) {

            WatchApplication.getApplication(getActivity()).trackScreen("Featured", TAG);

        }
    }



    /**
     * Only successful logins change state; a failed LoginEvent is ignored.
     */
    @Subscribe
    public void onLoginEvent(AuthManager.LoginEvent event) {
        if (event.success) {
            onLoginStateChanged(true);
        }
    }

    @Subscribe
    public void onLogoutEvent(AuthManager.LogoutEvent event) {
        // Every logout event is passed on, with no success check.
        onLoginStateChanged(false);
    }

}
