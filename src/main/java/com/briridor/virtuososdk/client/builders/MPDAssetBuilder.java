package com.briridor.virtuososdk.client.builders;

import android.os.Parcel;
import android.os.Parcelable;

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
 * Builder for MPDAsset. Use this class to build the parameters for a new MPDAsset.
 * <p>
 * Once you have built the MPDAsset use the {@link Virtuoso#addAssetToQueue(IAssetParams)} or
 * {@link MPDAsset#create(IAssetParams)} calls to add the new asset into the download queue or retrieve it for further android specific
 * operations.
 * <p>
 * All configuration parameters for the MPDAsset are available through this builder class.
 * This includes things such as AssetId, Metadata to associated with the Asset and more,
 * along with control on the Availability windows for the resultant Asset.
 *
 * @see MPDAsset#create(IAssetParams)
 */
public class MPDAssetBuilder extends AssetBuilder {
    /**
     * DASH keeps a separate audio bitrate next to br, and both default to 1.
     */
    private int audioBitrate = 1;
    /**
     * Null until withAncillaryFiles is called; in that case the built params get null.
     */
    private ArrayList<AncillaryFile> ancillaryFiles;

    /**
     * Constructor creates a new MPDAssetBuilder.
     * <p>
     * The new asset will be created with default parameters set. These will include
     * default video and audio bitrates of 1.<p>
     * It defaults to no metadata, no resolution filter, and not to add to the download queue.
     */
    public MPDAssetBuilder() {
    }

    /**
     * Whether to add the new asset to the download queue.
     *
     * @param val set true to add this asset to the download queue.
     *            Default is false. Note that if you add an asset to a managed playlist then
     *            this method will be implicitly called for you by the managed playlist manager
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder addToQueue(boolean val) {
        add = val;
        return this;
    }

    /**
     * Set the AssetId to be applied to the new MPD Asset.
     *
     * @param assetId the new MPDAsset ID
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder assetId(String assetId) {
        aId = assetId;
        return this;
    }


    /**
     * Sets the observer to receive notifications about the processed download progress and
     * configure stream downloading on a per-stream basis.
     *
     * @param observer the observer for this asset to send download progress
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder assetObserver(ISegmentedAssetFromParserObserver observer) {
        aO = observer;
        return this;
    }

    /**
     * Sets the desired video bit rate for the new MPD Asset in bps.
     *
     * @param val the desired video bit rate. Default is 1.
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder desiredVideoBitrate(int val) {
        br = val;
        return this;
    }

    /**
     * Sets the desired audio bit rate for the new MPD Asset in bps.
     *
     * @param val the desired audio bit rate. Default is 1.
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder desiredAudioBitrate(int val) {
        // Passed to AssetParams as desiredAudioBitrate.
        audioBitrate = val;
        return this;
    }


    /**
     * Sets the URL for the manifest file to use to create the new MPDAsset.
     *
     * @param url the manifest url which the new MPD asset will be based on
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder manifestUrl(URL url) {
        this.url = url;
        return this;
    }

    /**
     * Sets whether client side ad support should be enabled for this MPD asset.
     *
     * @param enable set true to request client side ad support, false for none.
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder setClientSideAdSupport(boolean enable) {
        // Stores 2 when enabled and 0 when disabled. AssetParams still resets the value to 0 while
        // the ads feature is off.
        this.as = enable ? 2 : 0;
        return this;
    }

    /**
     * Sets whether F4T mp4 support should be enabled for 'Fast Start' and streamable playback.
     *
     * @param val set true to indicate that the endpoint should use F4T streams of the asset for 'Fast Start'
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder usesFastPlay(boolean val) {
        this.fp = val;
        return this;
    }

    /**
     * Sets an optional list of Ancillary files to associate with this asset.
     *
     * @param files a list of ancillary files to download, their server path, and their local path
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder withAncillaryFiles(List<AncillaryFile> files) {
        // Copies the caller's list, so later changes to that list do not reach the builder. A null
        // list throws NullPointerException.
        this.ancillaryFiles = new ArrayList<>(files);
        return this;
    }

    /**
     * Defines the number of downloads for the resultant asset.
     *
     * @param downloadLimit - 0 for no downloads, -1 for unlimited downloads, > 0 for number of downloads
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder withAssetDownloadLimit(int downloadLimit) {
        this.adl = downloadLimit;
        return this;
    }

    /**
     * Set the video currency end time.
     * <p/>
     * This specifies when the video asset should become inactive. Defaults to Long.MAX_VALUE
     *
     * @param endTime the time in ms from epoch when the video should become inactive
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder withEndWindow(long endTime) {
        // If this is never called, the end stays at Long.MAX_VALUE.
        ew = endTime;
        return this;
    }

    /**
     * Sets the expirey time in seconds for the new MPDAsset. Expiration is measured from the
     * asset download complete time, and not from the time that the asset is added to the
     * download queue.
     *
     * @param val expiration time in seconds
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder withExpireAfterDownload(long val) {
        ead = val;
        return this;
    }

    /**
     * Sets the expirey time in seconds for the new MPDAsset. Expiration is measured from
     * the first playback event only after the asset download has been completed.
     *
     * @param val expiration time in seconds
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder withExpireAfterPlay(long val) {
        eap = val;
        return this;
    }


    /**
     * Sets the metadata to associate with the new MPDAsset.
     *
     * @param metadata string containing any metadata to associate with the asset
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder withMetadata(String metadata) {
        this.md = metadata;
        return this;
    }


    /**
     * Set a permission observer for all future assets instantiated from this AssetParams object.
     * @param observer Permission observer class which should instantiate a permission object and notify Virtuoso in {@link IQueue.IQueuedAssetPermissionObserver#assetPermissionRequested(IAsset, IQueuedAssetPermission)}
     */
    public MPDAssetBuilder withPermissionObserver(final IQueue.IQueuedAssetPermissionObserver observer) {
        this.pO = observer;
        return this;
    }

    /**
     * Sets the name of the playlist the new MPD Asset should be added to.
     *
     * @param name string containing the name of the playlist.
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder withPlaylistName(String name) {
        plName = name;
        return this;
    }

    /**
     * Defines the resolution to use to filter the number of streams to download. The string
     * must be in the format &lt;width&gt;x&lt;height&gt;.
     *
     * Calling this method after an initial call will reset the list of filters.
     *
     * @param resolutionFilters Set of strings describing the preferred resolutions for the stream.
     * @return the MPDAssetBuilder
     * @throws IllegalArgumentException if any string fails to conform
     */
    public MPDAssetBuilder withResolutionFilter(Set<String> resolutionFilters) throws IllegalArgumentException {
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
     * @return the MPDAssetBuilder
     */
    public MPDAssetBuilder withStartWindow(long start) {
        sw = start;
        return this;
    }

    /**
     * Creates a new MPDAssetParam object with the current MPDAssetBuilder settings.
     *
     * @return the new MPDAssetParams
     */
    @Override
    public MPDAssetParams build() {

        // The class extends the raw AssetBuilder, so T is Object; this covariant return still
        // gives callers MPDAssetParams. The builder never changes auto, so autoCreated is false.
        return new MPDAssetParams(aId, md, br, audioBitrate, rf, add, url,
                fp, as, auto, aO, pO, plName, ancillaryFiles, ead, eap, sw, ew, adl);
    }

    /**
     * Exception class indicating an invalid MPDAssetParams value has been provided.
     */
    public static class MPDAssetParamsException extends RuntimeException {

    }

    /**
     * Parameters for an MPD Asset. Created from MPDAssetBuilder, and should not be instantiated
     * directly.
     */
    public static class MPDAssetParams extends AssetParams {

        /**
         * Private, so build() of the enclosing builder is the only way to create one.
         */
        private MPDAssetParams(String assetId, String metadata, int desiredVideoBitrate, int desiredAudioBitrate, Set<String> resolutionFilters, boolean addToQueue,
                               URL manifestUrl,
                               boolean fastPlay, int adSupport, boolean autoCreated,
                               ISegmentedAssetFromParserObserver assetObserver, IQueue.IQueuedAssetPermissionObserver permissionObserver,
                               String playlistId, ArrayList<AncillaryFile> ancillaryFiles, long expireAfterDownload, long expireAfterPlay, long startWindow, long endWindow, int downloadLimit) {
            // Unlike HLS, both the video and the audio bitrate reach the base class.
            super(AssetParamsType.MPDASH, assetId, metadata, playlistId,
                    addToQueue, manifestUrl, desiredVideoBitrate, desiredAudioBitrate, resolutionFilters, fastPlay, adSupport, assetObserver, permissionObserver,
                    ancillaryFiles, autoCreated, expireAfterDownload, expireAfterPlay, startWindow, endWindow, downloadLimit);
        }

        protected MPDAssetParams(Parcel in) {
            // This subclass adds no fields, so the base read covers the whole parcel.
            super(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Only delegates. Any field added here must be written after super and read after
            // super(in).
            super.writeToParcel(out, flags);
        }

        /**
         * Has its own CREATOR so that unparcelling yields MPDAssetParams rather than a plain
         * AssetParams.
         */
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public MPDAssetParams createFromParcel(Parcel in) {
                return new MPDAssetParams(in);
            }

            public MPDAssetParams[] newArray(int size) {
                return new MPDAssetParams[size];
            }
        };
    }

    /**
	 * Create builder from existing MPDAssetParams object.
	 * @param params existing parameters object to generate builder from
     */
    public MPDAssetBuilder(MPDAssetParams params) {
        // adSupport is copied as stored, so it is 0 if the ads feature was off when the params
        // were built. Ancillary files and the autoCreated flag are not carried over.
        aId = params.assetId;
        md = params.metadata;
        url = params.manifestUrl;
        add = params.addToQueue;
        br = params.desiredVideoBitrate;
        audioBitrate = params.desiredAudioBitrate;
        aO = params.assetObserver;
        this.pO = params.permissionObserver;
        plName = params.playlistName;
        fp = params.fastPlay;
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
