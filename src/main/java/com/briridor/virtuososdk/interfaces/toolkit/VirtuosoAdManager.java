package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.ads.AdImpressionSender;
import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.ads.VirtuosoAdImpression;
import com.briridor.virtuososdk.ads.googledai.VirtuosoDAI;
import com.briridor.virtuososdk.ads.vast.VirtuosoVideoAdPackage;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IAdvertisingSettings;
import com.briridor.virtuososdk.client.ads.IServerDAIPackage;
import com.briridor.virtuososdk.client.ads.IVideoAdPackage;
import com.briridor.virtuososdk.database.impl.provider.Advert;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.utility.CommonUtil;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Class: VirtuosoAdManager<br>
 *
 * <p>
 * Provides access to ad package information associated with assets, the ad settings object,
 * ad refresh requests and the sending of tracking responses.
 */
@Singleton
public class VirtuosoAdManager implements IEngVAdManager {

	/**
	 * Object which allows user to access VirtuosoAdSDK settings.
	 *
	 */
	public class VirtuosoAdSettings implements IAdvertisingSettings
	{

	}

	/**
	 * Constructor for VirtuosoAdManager
	 *
	 * @param ctx application context
	 * @param authority content provider authority
	 */
	@Inject
	public VirtuosoAdManager (@Named("ApplicationContext") Context ctx,
							  @Named("AppAuthority") String authority) {
		mAuthority = authority;
		mContext = ctx;
		mSettings = new VirtuosoAdSettings();

		mContentResolver = mContext.getContentResolver();
		// The ads flag is read once, at construction. While it is false, every public method
		// returns null or does nothing.
		adFeatureEnabled = CommonUtil.getSettingsHelper().adsFeatureEnabled;
	}

	/**
	 * Call to get ads for a particular asset that are ready for playback.
	 *
	 * @param asset IAsset
	 * @return An IVideoAdPackage with the ads that are currently ready for playback.
	 */
	@Override
	public IVideoAdPackage fetchAdsForAsset(IAsset asset) {
		// Returns null if ads are disabled, if the asset's adSupport is not 2, if there are no
		// active ads, or if the query fails.
		if(!adFeatureEnabled) return null;
		IVideoAdPackage ret = null;
		// only care about client side ad support
		if(asset.adSupport() == 2) {
			// get the ads with the current asset
			
			Cursor c = null;
			try {
				// Selects only this asset's rows with inactive=0, ordered by seq ascending, and
				// passes that order to VirtuosoVideoAdPackage.
				c = mContentResolver.query(Advert.Columns.CONTENT_URI(mAuthority),
						Advert.DEFAULT_PROJECTION, "assetid=? AND inactive=0",
						new String[]{String.valueOf(asset.getId())},
						"seq ASC");
				if(c != null && c.getCount() > 0)
				{
					// The package must take what it needs from the cursor during construction,
					// because the finally block closes it before return.
					ret = new VirtuosoVideoAdPackage(asset.getId(), c);
				}
			} catch(Exception e) {
				Logger.w("Issue fetching ads for asset: " + e.getMessage(), e);
			} finally {
				if(c != null && !c.isClosed()) c.close();
			}
		}
		return ret;
	}

	/**
	 * Call to get ads for a particular server side DAI asset that are ready for playback.
	 *
	 * @param asset IAsset
	 * @return An IServerDAIPackage with the ads that are currently ready for playback.
	 */
	@Override
	public IServerDAIPackage fetchServerAdsForAsset(IAsset asset) {
		if(!adFeatureEnabled) return null;
		IServerDAIPackage ret = null;
		// only care about server side ad support
		if(asset.adSupport() == 1) {
			// get the ads with the current asset

			Cursor c = null;
			try {
				// Server-side ads (adSupport 1) use the same filter but are ordered by startTime
				// instead of seq.
				c = mContentResolver.query(Advert.Columns.CONTENT_URI(mAuthority),
						Advert.DEFAULT_PROJECTION, "assetid=? AND inactive=0",
						new String[]{String.valueOf(asset.getId())},
						"startTime ASC");
				if(c != null && c.getCount() > 0)
				{
					// As above, the cursor is closed in finally right after VirtuosoDAI is built.
					ret = new VirtuosoDAI(asset.getId(), c, this, false);
				}
			} catch(Exception e) {
				Logger.w("Issue fetching ads for asset: " + e.getMessage(), e);
			} finally {
				if(c != null && !c.isClosed()) c.close();
			}
		}
		return ret;
	}

	/**
	 * Call to get information on the VirtuosoAdSDK's settings.
	 *
	 * @return An IAdvertisingSettings object.
	 */
	@Override
	public IAdvertisingSettings getSettings() {
		return mSettings;
	}

	/**
	 * Request refresh of ad info for a particular asset.
	 *
	 * @param asset IAsset The asset for which to fetch ad info.
	 *
	 */
	@Override
	public void refreshAdsForAsset(IAsset asset) {
		if(adFeatureEnabled) AdRefreshWorker.refreshAdsForAsset(mContext, asset);
	}

	/**
	 * Request refresh of ad info for all assets.
	 *
	 */
	@Override
	public void refreshAllAds() {
		if(adFeatureEnabled) AdRefreshWorker.refreshAdsForAllAssets(mContext);
	}

	/**
	 *  Send tracking information to server.
	 * @param response Data to be sent for ad processing.
	 */
	@Override
	public void sendTrackingResponse(String response) {
		if(!adFeatureEnabled) return;
		// The sender is created lazily on first use and shared by both overloads. This check is
		// not synchronized.
		if(mImpressionSender == null) {
			mImpressionSender = new AdImpressionSender(mContext);
		}
		VirtuosoAdImpression adImpression = new VirtuosoAdImpression(response, mContentResolver, mAuthority);
		mImpressionSender.sendImpression(adImpression);
	}

	/**
	 *  Send tracking information to server.
	 * @param scheduleId The id of the schedule for which this response applies.
	 * @param time The timestamp of the response.
	 */
	@Override
	public void sendTrackingResponse(int scheduleId, int time) {
		if(!adFeatureEnabled) return;
		if(mImpressionSender == null) {
			mImpressionSender = new AdImpressionSender(mContext);
		}
		// The same impression path as the string overload, but built from a schedule id and a
		// timestamp.
		VirtuosoAdImpression adImpression = new VirtuosoAdImpression(scheduleId, time, mContentResolver, mAuthority);
		mImpressionSender.sendImpression(adImpression);
	}
	
	/*
	 *  Private members
	 */
	
	private Context mContext;
	private String mAuthority;
	private AdImpressionSender mImpressionSender = null;
    private final VirtuosoAdSettings mSettings;
    private ContentResolver mContentResolver;
	private boolean adFeatureEnabled;
}
