/*
 * Shows the user a list of MVPDs to choose from and reports the choice to the app's auth manager.
 * Serialized Mvpd strings come in through the fragment arguments, and only entries whose id is in
 * the config whitelist are kept. Tier-1 entries appear as a logo grid in the list header, and
 * every kept entry appears in the list below it, sorted by display name. Typing in the filter
 * field narrows the list by name and hides the grid. A tap reports the pick and finishes the
 * activity after two seconds. Pausing without a pick reports null, and the shared resultSet flag
 * ensures only one report is made.
 */
package com.prinoza.watch.auth;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.ui.BaseContentFragment;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.widget.CustomEditText;
import com.prinoza.watch.widget.ExpandedGridView;
import com.android.volley.toolbox.NetworkImageView;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.xtremelabs.imageutils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MvpdPickerFragment extends BaseContentFragment {

    private static final String TAG = MvpdPickerFragment.class.getCanonicalName();
    private CustomEditText mMvpdFilter;
    private MvpdAdapter mAllAdapter;
    /**
     * True once a result, either a pick or null, has been handed to the auth manager. It is saved
     * and restored across recreation so that onPause does not report null after a pick has already
     * been made.
     */
    private boolean resultSet;
    /**
     * Whitelist entries keyed by their mvpd id, rebuilt in onActivityCreated. tier1Filter reads
     * tiers from here, so it must only see ids that are present in this map.
     */
    private final Map<String, AEConfigObject.Mvpd> whitelistedMvpds = Maps.newHashMap();

    private ViewGroup mInfoView;

    /**
     * Matches the config entry whose mvpd field equals id. getView uses it with Iterables.find,
     * which throws when no entry matches.
     */
    public static Predicate<AEConfigObject.Mvpd> findMvpd(final String id) {
        Preconditions.checkNotNull(id, "mvpd id may not be null");
        return new Predicate<AEConfigObject.Mvpd>() {
            public boolean apply(AEConfigObject.Mvpd mvpd) {
                return id.equals(mvpd.mvpd);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the flag so a pick made before recreation is not overwritten by a null
            // report on the next pause.
            resultSet = savedInstanceState.getBoolean("resultSet", false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_mvpd_picker, container, false);
        setContentView(v);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle extras) {
        super.onActivityCreated(extras);
        // Each activity creation keeps the pick state saved before recreation, if any.
        resultSet = extras != null && extras.getBoolean("resultSet", false);
        // All list setup happens inside this block, so without arguments the content is never
        // shown and nothing is wired.
        if (getArguments() != null) {
            List<Mvpd> mvpdArray = new ArrayList<>();
            ArrayList<String> serializedData = getArguments().getStringArrayList("EXTRA_MVPD_LIST");

            // Whitelist the mvpds.
            whitelistedMvpds.clear();
            for (AEConfigObject.Mvpd m : AEConfigManager.getConfigObject().mvpdWhitelist) {
                whitelistedMvpds.put(m.mvpd, m);
            }

            Log.v(TAG, "whitelist: " + whitelistedMvpds);

            // A single try wraps the whole loop. The first failing deserialization stops the loop:
            // entries parsed before it are kept and later ones are dropped. A null argument list
            // throws here and leaves mvpdArray empty.
            try {

                for (String item : serializedData) {
                    Mvpd mvpd = Mvpd.deserialze(item);
                    if (whitelistedMvpds.containsKey(mvpd.getId())) {
                        mvpdArray.add(mvpd);
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

            if(getView() != null)
            {
                mMvpdFilter = (CustomEditText) getView().findViewById(R.id.mvpdfilter);
                mInfoView = (ViewGroup)getView().findViewById(R.id.info_text_layout);

            }

            // Every item in mvpdArray passed the containsKey check above, so the tier lookup
            // inside the predicate always finds an entry.
            List<Mvpd> providers = Lists.newArrayList(Iterables.filter(mvpdArray, tier1Filter(true)));
            Log.v(TAG, "tier1 providers: " + providers);
            // A resource id of 0 selects the logo branch in getView.
            MvpdAdapter adapter = new MvpdAdapter(getActivity(), providers, 0);
            ListView list = (ListView) getView().findViewById(R.id.mvpd_all_list);
            // The sort runs after the tier-1 copy is taken, so the grid keeps the incoming order
            // while the full list is alphabetical. mAllAdapter keeps this same list object as its
            // unfiltered list.
            sortMVDPListAlphabetically(mvpdArray);
            mAllAdapter = new MvpdAdapter(getActivity(), mvpdArray, R.layout.item_mvpd_whitelist);

            list.setOnItemClickListener(listclickListener);

            LayoutInflater inflater = getActivity().getLayoutInflater();
            ViewGroup header;
            // The header is inflated against the list for its layout params but is not attached.
            // Added as non-selectable, it occupies position 0 in the list, which is why
            // listclickListener subtracts one.
            header = (ViewGroup) inflater.inflate(R.layout.mvpd_picker_header, list, false);
            final ExpandedGridView gv = (ExpandedGridView) header.findViewById(R.id.mvpd_tier1_list);
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(clickListener);
            list.addHeaderView(header, null, false);

            ViewGroup footer;
            footer = (ViewGroup) inflater.inflate(R.layout.mvpd_picker_footer, list, false);
            list.addFooterView(footer, null, false);
            list.setAdapter(mAllAdapter);

            // Index 0 of getCompoundDrawables is the left drawable. It is tinted with the accent
            // colour.
            Drawable[] darray = mMvpdFilter.getCompoundDrawables();
            if (darray.length > 0) {
                darray[0].setColorFilter(getResources().getColor(R.color.app_accent), PorterDuff.Mode.SRC_IN);
            }

            // isContentEmpty reports this field to the base class.
            mIsContentEmpty = false;
            setContentShown(true);

            final MvpdAdapter finalAdapter = mAllAdapter;
            final GridView mvpdgrid = gv;
            final ListView mvpdList = list;
            mMvpdFilter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filter.filter runs asynchronously, so the list updates when publishResults
                    // runs. Non-empty text hides the grid and info text and selects position 1,
                    // the first row after the header. Empty text restores both views and scrolls
                    // back to the header.
                    finalAdapter.getFilter().filter(s.toString());
                    if (s.length() != 0) {
                        mvpdgrid.setVisibility(View.GONE);
                        mvpdList.setSelection(1);
                        if (mInfoView != null)
                            mInfoView.setVisibility(View.GONE);
                    } else {
                        mvpdgrid.setVisibility(View.VISIBLE);
                        if (mInfoView != null)
                            mInfoView.setVisibility(View.VISIBLE);
                        mvpdList.setSelection(0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // On IME back the filter is cleared at once. Setting the text to empty also fires
            // onTextChanged, which queues an unfiltered pass as well.
            mMvpdFilter.setOnEditTextImeBackListener(new CustomEditText.EditTextImeBackListener() {
                @Override
                public void onImeBack(CustomEditText ctrl, String text) {
                    mMvpdFilter.setText("");
                    mAllAdapter.clearFilter();
                    mvpdgrid.setVisibility(View.VISIBLE);
                    if (mInfoView != null)
                        mInfoView.setVisibility(View.VISIBLE);
                    mvpdList.setSelection(0);
                }
            });

        }
    }

    /**
     * Ignores case, so "abc" sorts before "Bcd".
     */
    private void sortMVDPListAlphabetically(List<Mvpd> providers) {

        Collections.sort(providers, new Comparator<Mvpd>() {
            @Override
            public int compare(Mvpd mvpd1, Mvpd mvpd2) {
                return mvpd1.getDisplayName().compareToIgnoreCase(mvpd2.getDisplayName());
            }
        });
    }

    @Override
    public boolean isContentEmpty() {
        return mIsContentEmpty;
    }

    /**
     * Maps true to tier 1 and false to tier 2. Entries whose tier is neither value never match.
     */
    private Predicate<Mvpd> tier1Filter(final boolean tier1) {
        final int t = tier1 ? 1 : 2;
        return new Predicate<Mvpd>() {
            @Override
            public boolean apply(Mvpd mvpd) {
                return whitelistedMvpds.get(mvpd.getId()).tier == t;
            }
        };
    }

    /**
     * Passes no data to ArrayAdapter and overrides getCount and getItem instead. arrayList holds
     * the currently filtered rows, and originalList holds every row given at construction.
     */
    private class MvpdAdapter extends ArrayAdapter<Mvpd> implements Filterable {

        SearchFilter searchFilter;
        List<Mvpd> originalList = null;
        List<Mvpd> arrayList = null;
        final int itemResId;
        final int itemHeight;
        final int constrainedItemHeight;
        final LayoutInflater lf;

        public MvpdAdapter(Context c, List<Mvpd> data, int resourceId) {
            super(c, resourceId);
            itemResId = resourceId;
            // Converts 50dp to pixels for the display density; for example, a density of 2.0 gives
            // 100px.
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, c.getResources().getDisplayMetrics());
            constrainedItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, c.getResources().getDisplayMetrics());
            lf = getActivity().getLayoutInflater();
            arrayList = data;
            originalList = data;

        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Mvpd getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // Recycled views are reused as they are. New views use itemResId when it is non-zero,
            // and the tier-1 logo layout otherwise.
            if (convertView == null) {
                if (itemResId != 0) {
                    convertView = LayoutInflater.from(getContext()).inflate(itemResId, container, false);
                } else {
                    Mvpd m = arrayList.get(position);
                    if (m != null) {
                        convertView = lf.inflate(R.layout.item_mvpd_top_tier, null);


                    }
                }
            }

            if (itemResId != 0) {
                // The item layout's root must be a TextView, because it is cast and given the
                // display name directly.
                TextView textView = (TextView) convertView;
                textView.setText(arrayList.get(position).getDisplayName());
            } else {
                Mvpd m = arrayList.get(position);
                if (m != null && convertView != null) {

                    NetworkImageView iv = (NetworkImageView) convertView.findViewById(R.id.mvpd_logo);

                    convertView.setContentDescription(arrayList.get(position).getDisplayName());

                    // Finds the config entry that holds the logo URL. Grid entries all passed the
                    // whitelist check, so a match exists.
                    AEConfigObject.Mvpd mvpd = Iterables.find(AEConfigManager.getConfigObject().mvpdWhitelist, findMvpd(m.getId()));
                    ImageLoader.Options imageOptions = new ImageLoader.Options();
                    imageOptions.wipeOldImageOnPreload = true;
                    // Loads the logo through the app's shared Volley ImageLoader.
                    iv.setImageUrl(mvpd.pickerImage_2x,WatchApplication.getVolleySingleton().getImageLoader());
                    convertView.setMinimumHeight(itemHeight);

                }


            }

            return convertView;
        }
        /**
         * Restores the full list immediately, without waiting for an asynchronous filter pass.
         */
        public void clearFilter() {
            arrayList = originalList;
            this.notifyDataSetChanged();
            return;
        }

        @Override
        public Filter getFilter() {
            // Created lazily, and the same instance is reused for every call.
            if (searchFilter == null)
                searchFilter = new SearchFilter();

            return searchFilter;
        }

        private class SearchFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // An empty constraint restores originalList. Otherwise the match is a
                // case-insensitive substring of the display name, so "ne" matches "Northeast
                // Cable".
                if(constraint == null || constraint.length() == 0) {

                    results.values = originalList;
                    results.count = originalList.size();

                } else {
                    List<Mvpd> nList = new ArrayList<Mvpd>();

                    // Each pass scans originalList rather than arrayList, so deleting characters
                    // widens the results again.
                    for (Mvpd p : originalList) {
                        if (p.getDisplayName().toLowerCase().contains(constraint.toString().toLowerCase()))
                            nList.add(p);
                    }

                    results.values = nList;
                    results.count = nList.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and swaps in the filtered rows, then asks attached views
                // to redraw.
                arrayList = (List<Mvpd>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles taps on the tier-1 grid. The grid has no header views, so getAdapter returns the
     * MvpdAdapter and position indexes it directly.
     */
    private final AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            MvpdAdapter adapter = (MvpdAdapter) adapterView.getAdapter();
            WatchApplication.getApplication(getActivity()).getAuthManager().setMvpdPickerActivityResult(adapter.getItem(position));
            resultSet = true;

            // The Handler is bound to the calling thread's looper, so finish runs on the UI thread
            // 2000 ms after the tap. The null check covers the fragment being detached in the
            // meantime.
            final Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    LogUtils.writeVerboseLog(TAG, "::waited 2 seconds - now finish:");

                if (getActivity() != null)
                    getActivity().finish();
                }

            }, 2000);
        }
    };

    /**
     * Handles taps on the full list. A ListView with headers wraps its adapter, so mAllAdapter is
     * read directly, and position - 1 skips the header row; for example, a tap at position 1 picks
     * item 0.
     */
    private final AdapterView.OnItemClickListener listclickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                long id) {
            WatchApplication.getApplication(getActivity()).getAuthManager().setMvpdPickerActivityResult(mAllAdapter.getItem(position - 1));
            resultSet = true;

            final Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                public void run() {

                    LogUtils.writeVerboseLog(TAG, "::waited 2 seconds - now finish:");

                    if (getActivity() != null)
                        getActivity().finish();
                }

            }, 2000);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.writeVerboseLog(TAG, "::onPause:fires");

        // Leaving without a pick reports null so that the caller still receives a result. Setting
        // the flag afterwards stops later pauses from reporting again.
        if (resultSet == false) {
            LogUtils.writeVerboseLog(TAG, "::onPause:noresultset");

            WatchApplication.getApplication(getActivity()).getAuthManager().setMvpdPickerActivityResult(null);
            resultSet = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Read back in onCreate and onActivityCreated when the fragment is recreated.
        bundle.putBoolean("resultSet", resultSet);
        super.onSaveInstanceState(bundle);

    }
}
