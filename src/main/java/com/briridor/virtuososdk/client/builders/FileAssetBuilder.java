package com.briridor.virtuososdk.client.builders;

import android.text.TextUtils;

import com.briridor.virtuososdk.client.IQueue;

import java.net.URL;

/**
 * <b>Public Class</b>
 * <p/>
 * Builder for FileAssets. Use this class to build the parameters for a new FileAsset.
 * <p/>
 * Once you have built the FileAsset use the {@link Virtuoso#addAssetToQueue(IAssetParams)}
 * call to add the new asset into the download queue or retrieve it for further android specific
 * operations.
 * <p/>
 * All configuration parameters for the FileAsset are available through this builder class.
 * This includes things such as AssetId, Metadata to associated with the Asset and control on the Availability windows.
 *
 * @see FileAsset#create(IAssetParams)
 */
public class FileAssetBuilder extends AssetBuilder<FileAssetBuilder.FileAssetParams> {
    /**
     * The mime type exists only on FileAssetParams; it is not one of the shared AssetBuilder
     * fields.
     */
    private String mimeType;

    /**
     * Constructor creates a new FileAssetBuilder.
     * <p>
     * The new asset will be created with default parameters set. These will include
     * no metadata, and not to add to the download queue.
     */
    public FileAssetBuilder() {
    }

    /**
     * Whether to add the new asset to the download queue.
     *
     * @param val set true to add this asset to the download queue.
     *            Default is false. Note that if you add an asset to a managed playlist then
     *            this method will be implicitly called for you by the managed playlist manager
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder addToQueue(boolean val) {
        // If this is never called, the field keeps its default of false.
        add = val;
        return this;
    }

    /**
     * Set the AssetId to be applied to the new asset.
     *
     * @param assetId the new FileAsset ID
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder assetId(String assetId) {
        aId = assetId;
        return this;
    }

    /**
     * Sets the URL for the file to use to create the new FileAsset.
     *
     * @param url the manifest url which the new FileAsset will be based on
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder manifestUrl(URL url) {
        this.url = url;
        return this;
    }

    /**
     * Sets the availability window end time in ms from epoch.
     *
     * @param end the end time; defaults to Long.MAX_VALUE
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder setAssetAvailabilityEndTime(long end) {
        ew = end;
        return this;
    }

    /**
     * Sets the availability window start time in ms from epoch.
     *
     * @param start -1 to indicate immediate availability
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder setAssetAvailabilityStartTime(long start) {
        sw = start;
        return this;
    }

    /**
     * Sets the download limit for the new FileAsset.
     *
     * @param val 0 for no downloads, -1 for unlimited downloads, > 0 for number of downloads
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder setDownloadLimit(int val) {
        adl = val;
        return this;
    }

    /**
     * Sets the expirey time in seconds for the new FileAsset. Expiration is measured from the
     * asset download complete time, and not from the time that the asset is added to the
     * download queue
     *
     * @param val expiration time in seconds
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder setExpireAfterDownload(long val) {
        ead = val;
        return this;
    }

    /**
     * Sets the expirey time in seconds for the new FileAsset. Expiration is measured from
     * the first playback event only after the asset download has been completed.
     *
     * @param val expiration time in seconds
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder setExpireAfterPlay(long val) {
        eap = val;
        return this;
    }

    /**
     * Sets the metadata to associate with the new FileAsset.
     *
     * @param metadata string containing any metadata to associate with the asset
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder withMetadata(String metadata) {
        md = metadata;
        return this;
    }

    /**
     * Sets the Mime Type to associate with the new FileAsset.
     *
     * @param mime string containing the mime type to associate with the asset.
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder withMimeType(String mime) {
        mimeType = mime;
        return this;
    }

    /**
     * Set a permission observer for all future assets instantiated from this AssetParams object.
     * @param observer Permission observer class which should instantiate a permission object and notify Virtuoso in {@link IQueue.IQueuedAssetPermissionObserver#assetPermissionRequested(IAsset, IQueuedAssetPermission)}
     */
    public FileAssetBuilder withPermissionObserver(final IQueue.IQueuedAssetPermissionObserver observer) {
        this.pO = observer;
        return this;
    }

    /**
     * Sets the name of the playlist the new FileAsset should be added to.
     *
     * @param name string containing the name of the playlist.
     * @return the FileAssetBuilder
     */
    public FileAssetBuilder withPlaylistName(String name) {
        plName = name;
        return this;
    }

    /**
     * Create builder from existing params object.
     *
     * @param params existing parameters object to generate builder from
     */
    public FileAssetBuilder(FileAssetParams params) {
        // Reads the private fields of FileAssetParams directly, which works because that class is
        // nested here. The filters, asset observer, fast play and ad support are not copied, so
        // they keep their builder defaults.
        aId = params.assetId;
        mimeType = params.mimeType;
        md = params.metadata;
        url = params.assetUrl;
        add = params.addToQueue;
        plName = params.playlistName;
        eap = params.expireAfterPlay;
        ead = params.expireAfterDownload;
        sw = params.availabilityWindowStart;
        ew = params.availabilityWindowEnd;
        adl = params.assetDownloadLimit;
        this.pO = params.permissionObserver;
    }

    /**
     * Creates a new FileAssetParam object with the current FileAssetBuilder settings.
     *
     * @return the new FileAssetParams
     */
    @Override
    public FileAssetParams build() {
        // TextUtils.isEmpty treats null and "" alike, so an unset assetId fails here. Every other
        // field may stay at its default.
        if (TextUtils.isEmpty(aId))
            throw new FileAssetParamsException("assetId");
        // The argument order differs from the field layout: url comes first, and plName goes into
        // the playlistId parameter.
        return new FileAssetParams(url, aId, mimeType, md, add, plName, ead, eap, sw, ew, adl, pO);
    }

    /**
     * Exception class indicating an invalid FileAssetParams value has been provided.
     */
    public static class FileAssetParamsException extends RuntimeException {
        /**
         * The message names the failing parameter, e.g. "Invalid value provided for: assetId". The
         * constructor is private, so only this builder throws it.
         */
        private FileAssetParamsException(String failedParam) {
            super("Invalid value provided for: " + failedParam);
        }
    }

    /**
     * Parameters for a FileAsset. Created from FileAssetBuilder, and should not be instantiated
     * directly.
     */
    public static class FileAssetParams extends AssetParams {
        private final URL assetUrl;
        private final String mimeType;

        /**
         * The AssetParamsType of the FileAsset
         *
         * @return the AssetParamsType for this asset. For a FileAsset this will always be {@link AssetParamsType#FILE}
         */
        @Override
        public AssetParamsType getAssetType() {
            // Returns the constant rather than the stored field, although the constructor stores
            // FILE there as well.
            return AssetParamsType.FILE;
        }

        /**
         * Returns the asset media resource Url
         *
         * @return the original Url to the File resource
         */
        public URL getAssetUrl() {
            return assetUrl;
        }

        /**
         * Gets the MimeType for the asset media resource
         *
         * @return the mimetype
         */
        public String getMimetype() {
            return mimeType;
        }

        /**
         * Private, so build() of the enclosing builder is the only way to create one.
         */
        private FileAssetParams(URL assetUrl, String assetId, String mimetype, String metadata, boolean addToQueue, String playlistId,
                                long expireAfterDownload, long expireAfterPlay, long startWindow, long endWindow, int downloadLimit,
                                IQueue.IQueuedAssetPermissionObserver permissionObserver) {
            // The file URL is kept in assetUrl, and the base manifestUrl is passed as null.
            // Bitrates are 0, and there are no filters, fast play, asset observer or ancillary
            // files. Ad support is 0, and autoCreated is false through the shorter constructor.
            super(AssetParamsType.FILE, assetId, metadata, playlistId, addToQueue, null, 0, 0, null, false, 0, null,
                    permissionObserver, null, expireAfterDownload, expireAfterPlay, startWindow, endWindow, downloadLimit);
            this.assetUrl = assetUrl;
            mimeType = mimetype;
        }
    }
}
