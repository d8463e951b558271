/*
 * Shows a grid of episodes from the configured "just added" feed URL, grouped under sticky date
 * headers. onCreateView builds the grid, and onActivityCreated attaches the adapter and stores the
 * URL as loader arguments before the base class starts loading. When a load finishes,
 * createLoader's result arrives in updateContentData, which hands it to the adapter. AuthManager
 * login and logout events clear the adapter and then reload. Each row is a JustAddedAsset whose
 * play button and detail areas start playback or open the episode screen through the hosting
 * BaseActivity.
 */
package com.prinoza.watch.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.ui.stickyheaders.StickyGridHeadersSimpleAdapter;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.Utils;
import com.prinoza.watch.video.VideoLaunchHelper;
import com.prinoza.watch.widget.GridAsset;
import com.prinoza.watch.widget.JustAddedAsset;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;

public class JustAddedFragment  extends LoadableContentFragment<Api.Result<Episodes>>
{
  private static final String TAG = JustAddedFragment.class.getCanonicalName();

  private GridView mGridView;
  private JustAddedAdapter mAdapter;
  private LayoutInflater mInflater;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers with the AuthManager event bus so the @Subscribe methods below receive events;
    // onDestroy removes this registration.
    WatchApplication.getApplication(getActivity()).getAuthManager().subscribeToAuthManagerEvents(this);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    if (mAdapter == null) {
      mAdapter = new JustAddedAdapter(getActivity());
    }

    // mGridView is set in onCreateView, which runs before this callback, so it is not null here.
    mGridView.setAdapter(mAdapter);
    // This must happen before super.onActivityCreated, because the base class starts the loader
    // with whatever arguments are stored at that moment. It replaces any restored arguments with
    // the URL read from the current config.
    setLoaderArguments(getLoaderArgs());
    WatchApplication.setCrashlogBreadcrumb(TAG);
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public String getDefaultEmptyText()
  {
    return getString(R.string.just_added_empty);
  }

  @Override
  public String getLoadingText()
  {
    return getString(R.string.just_added_loading);
  }

  @Override
  public Loaders getLoaderId()
  {
    return Loaders.JUST_ADDED_LOADER;
  }

  @Override
  public void onLoginStateChanged(boolean loggedIn)
  {
    mAdapter.setData(null);
    super.onLoginStateChanged(loggedIn);  // Do this last because this will refresh the list and we should have cleared the adapter of any stale items.
  }

  @Override
  public Bundle getLoaderArgs()
  {
    String url = AEConfigManager.getConfigObject().justAddedFeedURL;

    Bundle args = new Bundle();
    args.putString("url", url);

    return args;
  }

  @Override
  public Loader<Api.Result<Episodes>> createLoader(Bundle args)
  {
    // Reads the "url" key written by getLoaderArgs, so both methods must use the same key.
    return Api.getEpisodes(getActivity(), args.getString("url"));
  }

  @Override
  public void updateContentData(Api.Result<Episodes> episodesResult)
  {
    // The base class calls this only when the result has no error. A null data field leaves the
    // grid empty, because setData tolerates null.
    mAdapter.setData(episodesResult.data);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The base view wraps the content with loading and empty states, so the grid is inflated
    // separately, registered through setContentView, and the wrapper is returned.
    ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_sticky_grid, container, false);
    mGridView = (GridView) view;
    setContentView(view);

    // On phones the host is cast to PhoneHomeActivity, so a phone host of any other type would
    // throw ClassCastException.
    if (!UIUtils.isTablet(getActivity())) {
      if (((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_just_added);
      }
      ((PhoneHomeActivity)getActivity()).hideToolbarLogo();
    }
    // Kept for the adapter's getHeaderView, which inflates header rows with it.
    mInflater = LayoutInflater.from(getActivity());
    return root;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    WatchApplication.getApplication(getActivity()).getAuthManager().unsubscribeToAuthManagerEvents(this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);

    // The hint can arrive before the fragment is attached, when getActivity() is still null, so
    // screen tracking is skipped in that case.
    if (isVisibleToUser && getActivity() != null) {
      WatchApplication.getApplication(getActivity()).trackScreen("JustAdded", TAG);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    // Rebinds every visible row so items and headers are rebuilt for the new configuration.
    mAdapter.notifyDataSetChanged();
  }

  @Subscribe
  public void onLoginEvent(AuthManager.LoginEvent loginEvent) {
    // A failed login changes nothing, so only success triggers a reload; any logout always
    // reloads.
    if (loginEvent.success) {
      onLoginStateChanged(true);
    }
  }

  @Subscribe
  public void onLogoutEvent(AuthManager.LogoutEvent logoutEvent) {
    onLoginStateChanged(false);
  }

  /**********************************************************************************************
   * Private Utilities
   **********************************************************************************************/
  private void openEpisodeDetail(int index)
  {
    if(getActivity() instanceof BaseActivity) {
      Episodes.Episode episode = mAdapter.getItem(index);
      ((BaseActivity)getActivity()).showEpisodeActivity(episode.thePlatformId, episode.getTypeForFeed(), episode, true, 0, 0);
    }
    else {
      Log.e(TAG, "Activity must subclass BaseActivity");
    }
  }


  /**
   * Called from the base onResume after VideoProgressManager refreshes. Only children currently
   * attached to the grid are updated, and rows scrolled in later pick up progress when getView
   * creates them.
   */
  @Override
  protected void resetOnProgressInGridViewItems()
  {
    //check onProgress update for grid items in view
    for(int i = 0; i < mGridView.getChildCount(); i++) {
      View child = mGridView.getChildAt(i);
      if(child instanceof GridAsset) {
        ((GridAsset)child).setProgress();
      }
    }
  }


  private class ViewHolder {
    public TextView textView;
  }

  class HeaderViewHolder {
    public TextView textView;
  }

  /**********************************************************************************************
   * Private Grid Adapter Implementation
   **********************************************************************************************/
  private class JustAddedAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter
  {
    /**
     * Holds episodes in the order left by Episodes.sort(). Header ids and the mData.get(0) check
     * in getHeaderView depend on that order.
     */
    final ArrayList<Episodes.Episode> mData = new ArrayList<Episodes.Episode>();
    private final Context mContext;

    public JustAddedAdapter(Context context)
    {
      mContext = context;
    }

    public void playCurrentAsset(int position){
      if(getActivity() instanceof BaseActivity) {
        // This goes through the outer mAdapter field, which is the same instance as this adapter
        // once onActivityCreated has run.
        com.prinoza.watch.model.Episodes.Episode episode = mAdapter.getItem(position);
        VideoLaunchHelper videoLaunchHelper = new VideoLaunchHelper();
        videoLaunchHelper.launchVideo((BaseActivity)getActivity(), episode);
      }
      else {
        Log.e(TAG, "Activity must subclass BaseActivity");
      }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      final Episodes.Episode ep = mData.get(position);
      final int p = position;
      // A new asset view is built on every call and convertView is not reused, so each row's
      // listeners bind to its own episode.
      View assetView = new JustAddedAsset(mContext, ep);
      final ImageButton mPlay = (ImageButton)assetView.findViewById(R.id.login_btn);
      mPlay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A paywalled episode tapped while logged out is stored in AuthManager and the login
          // screen opens instead of playback; everything else plays at once.
          if(ep.isBehindWall && !WatchApplication.getApplication(mContext).getAuthManager().isLoggedIn()){
            if (getActivity() instanceof BaseActivity) {
              AuthManager am = WatchApplication.getApplication(mContext).getAuthManager();
              am.setEpisodeToPlayAfterLogin(ep);
              ((BaseActivity)getActivity()).launchLoginScreen(true);
            }
          }else{
            playCurrentAsset(p);
          }
        }
      });
      
      View showImage = assetView.findViewById(R.id.image_view);
      if (showImage != null){
        showImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v)
          {
          openEpisodeDetail(position);
          }
        });
      }
      
      View detailLayout = assetView.findViewById(R.id.detail_layout);
      if (detailLayout != null){
        detailLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v)
          {
            openEpisodeDetail(position);
          }
        });
      }
      
      return assetView;
    }

    /**
     * Clearing first means null input yields an empty grid. The passed Episodes object is sorted
     * in place before its list is copied.
     */
    public void setData(Episodes data)
    {
      mData.clear();
      if (data != null) {
        data.sort();
        for (Episodes.Episode episode : data.episodes)
        {
          mData.add(episode);
        }
      }
      notifyDataSetChanged();
    }

    @Override
    public Episodes.Episode getItem(int position)
    {
      return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      // Ids are positions, so they change whenever the data is replaced.
      return position;
    }

    @Override
    public int getCount()
    {
      return mData.size();
    }

    @Override
    public long getHeaderId(int i) {
      Episodes.Episode e = mData.get(i);
      // Rows with equal values share one sticky header; getHeaderView maps the values 1, 2 and 3
      // to labels.
      return Utils.getStickyHeaderPosition(e.availableDate);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
      HeaderViewHolder holder;


      // Standard holder reuse: a header view is inflated once and its TextView is cached in the
      // tag for recycled calls.
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.header, parent, false);
        holder = new HeaderViewHolder();
        holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
        convertView.setTag(holder);
      } else {
        holder = (HeaderViewHolder) convertView.getTag();
      }

      int val = Utils.getStickyHeaderPosition(mData.get(position).availableDate);

      switch(val){
        case 1:
          holder.textView.setText(mContext.getString(R.string.today));
          break;
        case 2:
          holder.textView.setText(mContext.getString(R.string.yesterday));


          break;
        case 3:
          // For the older group, the first episode decides the label. If it is dated today or
          // yesterday, the newer groups exist and this one reads "earlier"; if not, this group
          // holds everything and reads "all".
          Episodes.Episode e = mData.get(0);
          if(Utils.anythingForTodayOrYesterday(e.availableDate)){
            holder.textView.setText(mContext.getString(R.string.earlier));
          }
          else{
            holder.textView.setText(mContext.getString(R.string.all));
          }

      }

      return convertView;
    }
  }
}
