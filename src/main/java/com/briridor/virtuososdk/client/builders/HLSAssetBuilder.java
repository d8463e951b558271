package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <b>Public Class</b>
 * <p>
 * Builder for HLS Asset. Use this class to {@link #build()} the parameters for a new HLS Asset.
 * <p>
 * Once you have built the HLSAsset use the {@link Virtuoso#addAssetToQueue(IAssetParams)} or
 * {@link HLSAsset#create(IAssetParams)} calls to add the new asset into the download queue or retrieve
 * it for further android specific operations.
 * <p>
 * All configuration parameters for the HLSAsset are available through this builder class.
 * This includes things such as AssetId, Metadata to associated with the Asset, whether to
 * download encryption keys and more, along with control on the Availability windows for the resultant Asset.
 *
 * @see HLSAsset#create(IAssetParams)
 *
 */
public class HLSAssetBuilder extends AssetBuilder<HLSAssetBuilder.HLSAssetParams> {
    /**
     * Off by default: AES128 keys are downloaded only after downloadEncryptionKeys(true).
     */
    protected boolean dlK = false;
    /**
     * Null until withAncillaryFiles is called; in that case the built params get null.
     */
    protected ArrayList<AncillaryFile> ancillary;

    /**
     * Constructor creates a new HLSAssetBuilder.
     * <p>
     * The new asset will be created with default parameters set. These will include
     * default video bitrate and set a bit rate of 1.<p>
     * It will not download encryption keys and defaults to
     * no metadata, no resolution filter, and not to add to the download queue.
     */
    public HLSAssetBuilder() {
    }

    /**
     * Whether to add the new asset to the download queue.
     *
     * @param val set true to add this asset to the download queue.
     *            Default is false. Note that if you add an asset to a managed playlist then
     *            this method will be implicitly called for you by the managed playlist manager
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder addToQueue(boolean val) {
        add = val;
        return this;
    }

    /**
     * Set the AssetId to be applied to the new HLS Asset.
     *
     * @param assetId the new HLSAsset ID
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder assetId(String assetId) {
        aId = assetId;
        return this;
    }

    /**
     * Sets the observer to receive notifications about the processed download progress and
     * configure stream downloading on a per-stream basis.
     *
     * @param observer the observer for this asset to send download progress
     * @return the HLSAssetBuilder
     */
    public HLSAssetBuilder assetObserver(ISegmentedAssetFromParserObserver observer) {
        aO = observer;
        return this;
    }

    /**
     * Sets the maximum desired video bit rate for the new HLS Asset in bps.
     *
     * @param val the desired video bit rate. Default is 1.
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder desiredVideoBitrate(int val) {
        // Stored in the shared br field, whose default is 1.
        br = val;
        return this;
    }

    /**
     * Whether to download the AES128 encryption keys for an encrypted HLSAsset.
     *
     * @param download set true to download any AES128 encryption keys needed for this
     *                 asset.  False indicates that encryption keys should not be downloaded.
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder downloadEncryptionKeys(boolean download) {
        dlK = download;
        return this;
    }

    /**
     * Sets the URL for the manifest file to use to create the new HLS asset.
     *
     * @param url the manifest url which the new HLS asset will be based on
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder manifestUrl(URL url) {
        this.url = url;
        return this;
    }

    /**
     * Sets whether client side ad support should be enabled for this HLS asset.
     *
     * @param enable set true to request client side ad support, false for none.
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder setClientSideAdSupport(boolean enable) {
        // Stores 2 when enabled and 0 when disabled. AssetParams still resets the value to 0 while
        // the ads feature is off.
        this.as = enable ? 2 : 0;
        return this;
    }

    /**
     * Sets whether F4T mp4 support should be enabled for 'Fast Start' and streamable playback.
     *
     * @param val set true to indicate that the endpoint should use F4T streams of the asset for 'Fast Start'
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder usesFastPlay(boolean val) {
        this.fp = val;
        return this;
    }

    /**
     * Sets an optional list of Ancillary files to associate with this asset.
     *
     * @param files a list of ancillary files to download, their server path, and their local path
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder withAncillaryFiles(List<AncillaryFile> files) {
        // Copies the caller's list, so later changes to that list do not reach the builder. A null
        // list throws NullPointerException.
        this.ancillary = new ArrayList<>(files);
        return this;
    }

    /**
     * Defines the number of downloads for the resultant asset.
     *
     * @param downloadLimit - 0 for no downloads, -1 for unlimited downloads, > 0 for number of downloads
     * @return the HLSAssetBuilder
     */
    public HLSAssetBuilder withAssetDownloadLimit(int downloadLimit) {
        this.adl = downloadLimit;
        return this;
    }
    
    /**
     * Set the video currency end time.
     * 
     * This specifies when the video asset should become inactive. Defaults to Long.MAX_VALUE
     * @param endTime the time in ms from epoch when the video should become inactive
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder withEndWindow(long endTime) {
    	// If this is never called, the end stays at Long.MAX_VALUE.
    	ew = endTime;
    	return this;
    }

    /**
     * Sets the expirey time in seconds for the new HLS Asset. Expiration is measured from the
     * asset download complete time, and not from the time that the asset is added to the
     * download queue.
     *
     * @param val expiration time in seconds
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder withExpireAfterDownload(long val) {
        ead = val;
        return this;
    }

    /**
     * Sets the expirey time in seconds for the new HLS Asset. Expiration is measured from
     * the first playback event only after the asset download has been completed.
     *
     * @param val expiration time in seconds
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder withExpireAfterPlay(long val) {
        eap = val;
        return this;
    }
    
    /**
     * Sets the metadata to associate with the new HLS Asset.
     *
     * @param metadata string containing any metadata to associate with the asset
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder withMetadata(String metadata) {
        this.md = metadata;
        return this;
    }

    /**
     * Set a permission observer for all future assets instantiated from this AssetParams object.
     * @param observer Permission observer class which should instantiate a permission object and notify Virtuoso in {@link IQueue.IQueuedAssetPermissionObserver#assetPermissionRequested(IAsset, IQueuedAssetPermission)}
     */
    public HLSAssetBuilder withPermissionObserver(final IQueue.IQueuedAssetPermissionObserver observer) {
        this.pO = observer;
        return this;
    }

    /**
     * Sets the name of the playlist the new HLS Asset should be added to.
     *
     * @param name string containing the name of the playlist.
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder withPlaylistName(String name) {
        plName = name;
        return this;
    }

    /**
     * Defines the resolution to use to filter the number of streams to download. The string
     * must be in the format &lt;width&gt;x&lt;height&gt;.
     *
     * Calling this method after an initial call will reset the list of filters.
     *
     * @param resolutionFilters Set of strings describing the preferred resolution for the stream.
     * @return the HlsAssetBuilder
     * @throws IllegalArgumentException if any string fails to conform
     */
    public HLSAssetBuilder withResolutionFilter(Set<String> resolutionFilters) throws IllegalArgumentException {
        // Assigned before validation because validateResolutionFilters reads the field. If
        // validation throws, rf still holds the rejected set. A null or empty set passes.
        this.rf = resolutionFilters;
        if (!validateResolutionFilters()) {
            throw new IllegalArgumentException("Invalid resolution in resolutionFilter. Format is <width>x<height>");
        }
        return this;
    }

    /**
     * Sets the availability window start time in ms from epoch.
     *
     * @param start time indicating the start of the period under which this asset becomes
     *              eligible for download
     * @return the HlsAssetBuilder
     */
    public HLSAssetBuilder withStartWindow(long start) {
        sw = start;
        return this;
    }

    /**
     * Creates a new HLSAssetParam object with the current HLSAssetBuilder settings.
     *
     * @return the new HLSAssetParams
     */
    @Override
    public HLSAssetBuilder.HLSAssetParams build() {
        // Only assetId is checked here; filters were already checked when they were set.
        if (TextUtils.isEmpty(aId))
            throw new HLSAssetParamsException("assetId");
        // This builder never changes auto, so the built params report autoCreated as false. The
        // argument order follows the HLSAssetParams constructor, not the field layout.
        return new HLSAssetParams(aId, md, br, rf, url, add, dlK,
                aO, fp, as, auto, pO, plName, ancillary, ead, eap, sw, ew, adl);
    }

    /**
     * Exception class indicating an invalid HLSAssetParams value has been provided.
     */
    public static class HLSAssetParamsException extends RuntimeException {
        private HLSAssetParamsException(String failedParam) {
            // The message names the failing parameter, e.g. "Invalid value provided for: assetId".
            super("Invalid value provided for: " + failedParam);
        }
    }

    /**
     * Parameters for an HLS Asset. Created from HLSAssetBuilder, and should not be instantiated
     * directly.
     */
    public static class HLSAssetParams extends AssetParams {
        /**
         * Survives parcelling because it is appended after the base fields.
         */
        public final boolean downloadKeys;

        private HLSAssetParams(String assetId, String metadata, int desiredVideoBitrate, Set<String> resolutionFilters, URL manifestUrl,
                               boolean addToQueue, boolean downloadKeys, ISegmentedAssetFromParserObserver assetObserver, boolean fastPlay,
                               int adSupport, boolean autoCreated, IQueue.IQueuedAssetPermissionObserver permissionObserver, String playlistId,
                               ArrayList<AncillaryFile> ancillaryFiles, long expireAfterDownload, long expireAfterPlay, long startWindow, long endWindow, int downloadLimit) {
            // HLS has no separate audio bitrate here, so 0 is passed.
            super(AssetParamsType.HLS, assetId, metadata, playlistId, addToQueue, manifestUrl, desiredVideoBitrate, 0, resolutionFilters, fastPlay, adSupport,
                    assetObserver, permissionObserver, ancillaryFiles, autoCreated, expireAfterDownload, expireAfterPlay, startWindow, endWindow, downloadLimit);
            this.downloadKeys = downloadKeys;
        }

        protected HLSAssetParams(Parcel in) {
            // The base fields must be read first; downloadKeys is the last int in the parcel.
            super(in);
            downloadKeys = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after every base field, to match HLSAssetParams(Parcel).
            out.writeInt(downloadKeys ? 1 : 0);
        }

        /**
         * Has its own CREATOR so that unparcelling yields HLSAssetParams with downloadKeys, not a
         * plain AssetParams.
         */
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public HLSAssetParams createFromParcel(Parcel in) {
                return new HLSAssetParams(in);
            }

            public HLSAssetParams[] newArray(int size) {
                return new HLSAssetParams[size];
            }
        };
    }

	/**
	 * Create builder from existing HLSAssetParams object.
	 * @param params existing parameters object to generate builder from
	 */
    public HLSAssetBuilder(HLSAssetParams params) {
        // adSupport is copied as stored, so it is 0 if the ads feature was off when the params
        // were built. Ancillary files and the autoCreated flag are not carried over.
        aId = params.assetId;
        md = params.metadata;
        br = params.desiredVideoBitrate;
        url = params.manifestUrl;
        aO = params.assetObserver;
        this.pO = params.permissionObserver;
        add = params.addToQueue;
        dlK = params.downloadKeys;
        fp = params.fastPlay;
        plName = params.playlistName;
        as = params.adSupport;
        eap = params.expireAfterPlay;
        ead = params.expireAfterDownload;
        sw = params.availabilityWindowStart;
        ew = params.availabilityWindowEnd;
        adl = params.assetDownloadLimit;
        // The set is shared with the params rather than copied, and it is not validated again.
        this.rf = params.resolutionFilters;
    }
}
