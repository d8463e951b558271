package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.os.Parcelable;

import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetBuilder.AssetParamsType;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <b>Public Class</b>
 *
 * Class which describes the values to use for adding and managing new Assets. This is the base
 * class for all asset types.<br>
 *
 * Use an asset builder to instantiate an AssetParams object for defining a specific asset.
 */
public class AssetParams implements IAssetParams {

	final String assetId;
	final boolean addToQueue;
	final String playlistName;
	final URL manifestUrl;
	final int desiredVideoBitrate;
	final int desiredAudioBitrate;
	final AssetParamsType assetType;
	/**
	 * This is the only non-final field. It can be set after construction and is carried through
	 * the parcel.
	 */
	public String assetUuid;
	public final String metadata;
	final Set<String> resolutionFilters;
	public final ISegmentedAssetFromParserObserver assetObserver;
	public final IQueue.IQueuedAssetPermissionObserver permissionObserver;
	/**
	 * Holds the list the builder passed in; it is not copied here.
	 */
	public final ArrayList<AncillaryFile> ancillaryFiles;
	final boolean fastPlay;
	final boolean autoCreated;
	final int adSupport;

	final long expireAfterDownload;
	final long expireAfterPlay;
	final long availabilityWindowStart;
	final long availabilityWindowEnd;
	final int assetDownloadLimit;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean addToQueue()
	{
		return addToQueue;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAdSupport()
	{
		return adSupport;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAssetDownloadLimit() {
		return assetDownloadLimit;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAssetId() {
		return assetId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AssetParamsType getAssetType() {
		return assetType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAssetUuid() {
		return assetUuid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getAvailabilityWindowEnd() {
		return availabilityWindowEnd;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getAvailabilityWindowStart() {
		return availabilityWindowStart;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDesiredAudioBitrate() {
		return desiredAudioBitrate;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDesiredVideoBitrate() {
		return desiredVideoBitrate;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getExpireAfterDownload()
	{
		return expireAfterDownload;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getExpireAfterPlay()
	{
		return expireAfterPlay;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public URL getManifestUrl()
	{
		return manifestUrl;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPlaylistName() {
		return playlistName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set<String> getResolutionFilters() {
		return resolutionFilters;
	}

	/**
	 * Returns whether the asset params were automatically created rather than by user code.
	 * @return true if the asset params were automatically created, false otherwise
	 */
	public boolean isAutoCreated()
	{
		return autoCreated;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean supportsFastPlay()
	{
		return fastPlay;
	}

	// Same as the full constructor with autoCreated set to false
	protected AssetParams(AssetParamsType assetType, String assetId, String metadata, String playlistName,
						boolean addToQueue, URL manifestUrl, int desiredVideoBitrate, int desiredAudioBitrate, Set<String> resFilters, boolean fastPlay,
						int adSupport,
						ISegmentedAssetFromParserObserver assetObserver, IQueue.IQueuedAssetPermissionObserver permissionObserver,
						ArrayList<AncillaryFile> ancillaryFiles, long expireAfterDownload, long expireAfterPlay, long startWindow, long endWindow, int downloadLimit)
	{
		this(assetType, assetId, metadata, playlistName, addToQueue, manifestUrl, desiredVideoBitrate, desiredAudioBitrate,
				resFilters, fastPlay, adSupport, assetObserver, permissionObserver, ancillaryFiles, false, expireAfterDownload, expireAfterPlay, startWindow, endWindow, downloadLimit);
	}


	/**
	 * Constructor. Created from builders, and should not be instantiated directly
	 *
	 * @param assetType the type of the asset
	 * @param assetId the id of the new asset
	 * @param metadata client specific metadata
	 * @param playlistName the name of the playlist to add this asset to. May be null.
	 * @param addToQueue whether to add this to the download queue
     * @param manifestUrl the url to the manifest for this asset
     * @param desiredVideoBitrate the desired max video bit rate of the asset in bps
     * @param desiredAudioBitrate the desired max audio bit rate of the asset in bps
     * @param resFilters the filters for the desired start resolution(s) to use, if applicable
     * @param fastPlay specify whether this asset supports fast play
     * @param adSupport specify the type of ad support required by this asset
     * @param assetObserver the observer for this asset when parsing
     * @param permissionObserver the observer for requesting permission to download
     * @param ancillaryFiles a list of ancillary files to associate with this asset
	 * @param autoCreated {@code true} if asset params object was automatically created.
	 * 		False if it was manually created.
	 */
	protected AssetParams(AssetParamsType assetType, String assetId, String metadata, String playlistName,
						  boolean addToQueue, URL manifestUrl, int desiredVideoBitrate, int desiredAudioBitrate, Set<String> resFilters, boolean fastPlay,
						  int adSupport,
						  ISegmentedAssetFromParserObserver assetObserver, IQueue.IQueuedAssetPermissionObserver permissionObserver,
						  ArrayList<AncillaryFile> ancillaryFiles, boolean autoCreated, long expireAfterDownload, long expireAfterPlay, long startWindow, long endWindow,
						  int downloadLimit)
	{
		this.assetType = assetType;
		this.assetId = assetId;
		this.metadata = metadata;
		this.playlistName = playlistName;
		this.addToQueue = addToQueue;
		this.manifestUrl = manifestUrl;
		this.desiredVideoBitrate = desiredVideoBitrate;
		this.desiredAudioBitrate = desiredAudioBitrate;
		this.resolutionFilters = resFilters;
		this.fastPlay = fastPlay;
		this.assetObserver = assetObserver;
		this.permissionObserver = permissionObserver;
		this.ancillaryFiles = ancillaryFiles;
		this.autoCreated = autoCreated;
		
		// Ad support is kept only if the ads feature is enabled in settings when this object is
		// built. Otherwise it is forced to 0, whatever the builder asked for.
		if (CommonUtil.getSettingsHelper().adsFeatureEnabled)
			this.adSupport = adSupport;
		else
			this.adSupport = 0;
		
		this.expireAfterDownload = expireAfterDownload;
		this.expireAfterPlay = expireAfterPlay;
		this.availabilityWindowStart = startWindow;
		this.availabilityWindowEnd = endWindow;
		this.assetDownloadLimit = downloadLimit;
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. A field added to one must be
	 * added to the other at the same position, and subclasses read theirs after this constructor.
	 */
	protected AssetParams(Parcel in)
	{
		assetId = in.readString();
		playlistName = in.readString();
		URL url = null;
		try {
			String urlString = in.readString();
			// A null string means there is no manifest URL. A malformed one is logged and also
			// ends as null instead of failing the read.
			url = urlString != null ? new URL(urlString) : null;
		}
		catch (MalformedURLException e) {
			Logger.w("Malformed url in asset params");
		}
		manifestUrl = url;
		desiredVideoBitrate = in.readInt();
		desiredAudioBitrate = in.readInt();
		fastPlay = in.readInt()==1;
		addToQueue = in.readInt()==1;
		int typeOrd = in.readInt();
		// The type travels as its enum ordinal. Reordering or removing AssetParamsType constants,
		// including the deprecated HSS, changes the meaning of parcels already written. An ordinal
		// outside the enum throws ArrayIndexOutOfBoundsException.
		assetType = AssetParamsType.values()[typeOrd];
		assetUuid = in.readString();
		// these cannot be parceled
		metadata = null;
		assetObserver = null;
		permissionObserver = null;

		ancillaryFiles = null;
		autoCreated = in.readInt()==1;
		// Restores the written adSupport as it is; the ads setting is applied only in the main
		// constructor.
		adSupport = in.readInt();

		expireAfterDownload = in.readLong();
		expireAfterPlay = in.readLong();
		availabilityWindowStart = in.readLong();
		availabilityWindowEnd = in.readLong();
		assetDownloadLimit = in.readInt();
		ArrayList<String> res = new ArrayList<>();
		in.readStringList(res);
		// An empty list comes back as null, so a null set and an empty filter set look the same
		// after a round trip.
		if (res.size() > 0) {
		    resolutionFilters = new HashSet<>();
		    resolutionFilters.addAll(res);
        } else {
		    resolutionFilters = null;
        }
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This write order is the wire format that AssetParams(Parcel) reads back.
		out.writeString(assetId);
		out.writeString(playlistName);
		out.writeString(manifestUrl != null ? manifestUrl.toString() : null);
		out.writeInt(desiredVideoBitrate);
		out.writeInt(desiredAudioBitrate);
		out.writeInt(fastPlay ? 1 : 0);
		out.writeInt(addToQueue ? 1 : 0);
		out.writeInt(assetType.ordinal());
		out.writeString(assetUuid);
		out.writeInt(autoCreated ? 1 : 0);
		out.writeInt(adSupport);
		out.writeLong(expireAfterDownload);
		out.writeLong(expireAfterPlay);
		out.writeLong(availabilityWindowStart);
		out.writeLong(availabilityWindowEnd);
		out.writeInt(assetDownloadLimit);
		List<String> res = new ArrayList<>();
		// A null or empty filter set is written as an empty list, so readStringList always has a
		// list to read.
		if (resolutionFilters != null && resolutionFilters.size() > 0) {
			res.addAll(resolutionFilters);
		}
		out.writeStringList(res);
	}

	/**
	 * Rebuilds a plain AssetParams. Subclasses declare their own CREATOR so that they come back as
	 * their own type.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		public AssetParams createFromParcel(Parcel in) {
			return new AssetParams(in);
		}

		public AssetParams[] newArray(int size) {
			return new AssetParams[size];
		}
	};
}
