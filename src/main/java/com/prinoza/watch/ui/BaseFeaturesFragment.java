/*
 * Shows the featured-tile feed and routes tile taps. getLoaderArgs builds the feed URL from
 * AEConfigManager's config and SharedPrefUtils, createLoader turns that URL into an Api features
 * loader, and updateContentData swaps in configured special tiles before showing the content.
 * mItemListener reads the tapped tile's Feature from the view tag and sends two analytics events.
 * It then dispatches on the first character of linkType to an episode screen, a series detail
 * screen, an external viewer or a video screen. A swapped tile takes its linkType from the config
 * but keeps its linkRef, so the listener can still read the special's name from it.
 */
package com.prinoza.watch.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.activities.SeriesDetailActivity;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Features;
import com.prinoza.watch.model.Show;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseFeaturesFragment extends LoadableContentFragment<Api.Result<Features>> {
    /**
     * Only the first character of a tile's linkType is matched against these; any other character
     * makes a tap do nothing.
     */
    public static final char FEATURE_TILE_TYPE_EPISODE = 'e';
    public static final char FEATURE_TILE_TYPE_SHOW = 's';
    public static final char FEATURE_TILE_TYPE_EXTERNAL = 'x';
    public static final char FEATURE_TILE_TYPE_AESPECIAL_VOKE = 'v';

    /**
     * Query parameter in a tile's linkRef whose value names a special held by AEConfigManager.
     */
    public static final String AESPECIAL_PARAMETER = "aetnspecial";

    private static final String TAG = BaseFeaturesFragment.class.getCanonicalName();
    protected String mDeviceType = "iphone";

    protected final View.OnClickListener mItemListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Relies on each clickable tile view's tag holding its Features.Feature; a tag of
            // another type throws ClassCastException here.
            Features.Feature data = (Features.Feature)v.getTag();
            WatchApplication mWatchApplication = WatchApplication.getApplication(getContext());

            Map<String, String> vMap =new HashMap<String, String>();
            vMap.put("feature_index", Integer.toString(data.feature.featurePosition));
            vMap.put("screen_name", "FEATURED");
            mWatchApplication.trackEvents("feature_tapped", vMap, TAG);

            HashMap<String, String> featuredata =new HashMap<String, String>();
            featuredata.put("feature_tap_index",Integer.toString(data.feature.featurePosition));
            mWatchApplication.trackTealiumEvent(null, featuredata, "Feature Tap"); // Tealium

            //check to see if the link refers to an aetnspecial type
            String aesQueryParamName = "";

            // The name stays empty when linkRef lacks the parameter name, and getQueryParameter
            // gives null when that name appears outside the query. Either value reaches the video
            // branch unchanged.
            if (data.feature.linkRef.contains(AESPECIAL_PARAMETER)) {
                Uri uri = Uri.parse(data.feature.linkRef);
                aesQueryParamName = uri.getQueryParameter(AESPECIAL_PARAMETER);
            }

            // An empty linkType throws here, since charAt(0) needs at least one character.
            switch (data.feature.linkType.charAt(0)) {
                case FEATURE_TILE_TYPE_EPISODE: {
                    ((BaseActivity) getActivity()).showEpisodeActivity(data.feature.linkRef, "episode", null, false, v.getX(), v.getY());
                    break;
                }
                case FEATURE_TILE_TYPE_SHOW: {
                    // Null when shows have not loaded or no id matches, and the tap is then
                    // ignored.
                    Show show = getShowByLinkRef(data.feature.linkRef);
                    if (show != null) {
                        Intent intent = SeriesDetailActivity.createIntent(getActivity(), show.episodeFeedURL, show.clipFeedURL, show.detailImageURL2x, show.detailTitle, show.tuneInInfo, show.detailDescription);
                        getActivity().startActivity(intent);
                    }
                    break;
                }
                case FEATURE_TILE_TYPE_EXTERNAL: {
                    if (!data.feature.linkRef.contains("http") && !data.feature.linkRef.contains("plus")) {
                        data.feature.linkRef = "http://" + data.feature.linkRef;
                    }
                    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(data.feature.linkRef));
                    view.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(view);
                    break;
                }
                // Any tile whose linkType starts with v lands here, including one rewritten by
                // updateContentData with such a config type; the name read from its linkRef above
                // selects the camera array.
                case FEATURE_TILE_TYPE_AESPECIAL_VOKE: {
                    ((BaseActivity) getActivity()).showVokeVideoActivity(AEConfigManager.getAESpecialCameraArray(aesQueryParamName));
                    break;
                }
            }
        }
    };

    /**
     * Linear search of the application's loaded shows for a showID exactly equal to linkRef. Logs
     * and returns null both when the show array is not loaded and when no show matches.
     */
    private Show getShowByLinkRef(String linkRef) {
        WatchApplication app = WatchApplication.getApplication(getActivity().getApplicationContext());
        Show[] showData = app.getShowData();
        if (showData != null) {
            for (Show show : showData) {
                if (show.showID.equals(linkRef)) return show;
            }
            Log.e(TAG, "could not find a matching show id for::"+linkRef);
        } else {
            Log.e(TAG, "shows are not available.. did they load in the activity yet?");
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loader arguments are set before delegating to super, so the base class already sees them
        // during its own onActivityCreated.
        setLoaderArguments(getLoaderArgs());
        WatchApplication.setCurrentNavSection(R.id.menu_featured);
        WatchApplication.setCurrentSectionActionbarMenu(R.menu.home_menu);
        WatchApplication.setCurrentSectionTitle("");
        getActivity().invalidateOptionsMenu();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getDefaultEmptyText() {
        return getString(R.string.features_empty);
    }

    @Override
    public String getLoadingText() {
        return getString(R.string.features_loading);
    }

    @Override
    public Loaders getLoaderId() {
        return Loaders.FEATURES_LOADER;
    }

    @Override
    public Bundle getLoaderArgs() {
        Bundle loaderArgs = new Bundle();
        String featureFeedURL;
        // Returns null instead of a Bundle when the config or its featureFeedURL is missing;
        // createLoader treats null as nothing to load.
        if(AEConfigManager.getConfigObject() == null || AEConfigManager.getConfigObject().featureFeedURL == null) {
            loaderArgs = null;
        } else {
            // Example: a feed URL ending in /features/x becomes /features/x?deviceId= followed by
            // mDeviceType. With a stored future date D, the segment becomes /features-asof/ and
            // &as-of= is appended with D and a fixed suffix.
            String tmpURL = AEConfigManager.getConfigObject().featureFeedURL + "?deviceId=" + mDeviceType;
            if( !TextUtils.isEmpty(SharedPrefUtils.getFutureDate()))
            {
                tmpURL = tmpURL.replace("/features/","/features-asof/");
                tmpURL = tmpURL + "&as-of=" + SharedPrefUtils.getFutureDate() +  "1145-0400";
            }
            featureFeedURL = tmpURL;
            mIsContentEmpty = true;
            loaderArgs.putString("url", featureFeedURL);
        }
        return loaderArgs;
    }

    @Override
    public Loader<Api.Result<Features>> createLoader(Bundle args) {
        Api.FeaturesLoader features = null;
        if(args != null){
            features = Api.getFeatures(getActivity(), args.getString("url"));
        } else {
            // Without arguments no loader is made and null is returned; the fragment instead stops
            // counting itself empty and shows its content area at once.
            mIsContentEmpty = false;
            setContentShown(true);
        }
        return features;
    }

    @Override
    public void updateContentData(Api.Result<Features> result) {
        // On error only the empty flag is set; setContentShown is not called on this path.
        if (result.hasError()) {
            mIsContentEmpty = true;
        } else {
            // At this point we will replace the features with any AESpecials
            // that are in the Tile Feature Feed.
            // AEConfigManager maps the name in the aetnspecial parameter
            // to an AESpecial Object.
            for (Features.Feature fs : result.data.features) {
                // Only external tiles whose linkRef names a special known to AEConfigManager are
                // replaced; all others pass through unchanged. The replacement goes back at the
                // same index, so tile order is kept.
                if (fs.feature.linkRef.contains(AESPECIAL_PARAMETER) && fs.feature.linkType.charAt(0) == FEATURE_TILE_TYPE_EXTERNAL) {
                    Uri uri = Uri.parse(fs.feature.linkRef);
                    String aesQueryParamName = uri.getQueryParameter(AESPECIAL_PARAMETER);
                    if ((AEConfigManager.getAESpecialArray() != null) && AEConfigManager.hasAESpecialObjectWithMatchingName(aesQueryParamName)) {
                        Features.FeatureInfo featureInfo = updateFeatureInfoFromAESpecialConfig(fs.feature, AEConfigManager.getAESpecialObject(aesQueryParamName));
                        result.data.features.set(result.data.features.indexOf(fs), new Features.Feature(featureInfo));

                    }
                }
            }
            mIsContentEmpty = false;
            setContentShown(true);
        }
    }

    /**
     * Builds the replacement tile info. Title, subtitle, link type and images come from the
     * special, with the tablet image pair chosen on tablets, while size and linkRef come from the
     * original tile. Keeping linkRef lets the click listener read the special's name again.
     */
    private Features.FeatureInfo updateFeatureInfoFromAESpecialConfig(Features.FeatureInfo featureInfo, AEConfigObject.AESpecial aeSpecial) {
        String title = aeSpecial.title;
        String subtitle = aeSpecial.subtitle;
        String imageURL = UIUtils.isTablet(getActivity()) ? aeSpecial.tabletImageURL : aeSpecial.imageURL;
        String imageURL2x = UIUtils.isTablet(getActivity()) ? aeSpecial.tabletImageURL2x : aeSpecial.imageURL2x;
        String linkType = aeSpecial.type;
        String size = featureInfo.size;
        String linkRef = featureInfo.linkRef;
        return new Features.FeatureInfo(title, subtitle, imageURL, imageURL2x, size, linkType, linkRef);
    }
}
