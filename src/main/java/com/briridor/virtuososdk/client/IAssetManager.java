package com.briridor.virtuososdk.client;

import com.briridor.virtuososdk.client.ads.IVirtuosoAdManager;
import com.briridor.virtuososdk.client.autodownload.IPlaylistManager;
import com.briridor.virtuososdk.client.builders.FileAssetBuilder;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;

import java.net.URL;
import java.util.List;

/**
 * An IAssetManager is used to create, update and delete assets and to access the queues of assets.
 * <p><b>Note</b>: This interface is implemented by the SDK. Developers should 
 * <b>not</b> provide custom implementations.</p>
 */
public interface IAssetManager extends IAssetProvider, IAssetAccess {
    /**
     * Returns a reference to an object that is used to manage playlists.
     * @return the playlist manager.
     */
    IPlaylistManager getPlaylistManager();

	/**
	 * Return a reference to an object that can be used to manage advertisements.
	 * @return IVirtuosoAdManager
	 */
	@Override
	IVirtuosoAdManager getAdManager();
	/**
	 * This method is used to add an asset that represents an individual file to the SDK
	 * @param url URL for the asset to download
	 * @param localBaseDir the desired storage directory of the file content
	 * @param title the third string parameter of the asset
	 * @param bundle the fourth string parameter of the asset
	 * @return a valid IFile to the new asset or null if error occurs within the method.
	 */
	IFile createFileAsset(String url, String localBaseDir, String title, String bundle);

	/**
	 * This method is used to add an asset that represents an individual file to the SDK
	 * @param params an object containing the parameters for the created asset
	 * @return a valid IFile to the new asset or null if error occurs within the method.
	 */
	IFile createFileAsset(FileAssetBuilder.FileAssetParams params);

	/**
	 * Add a new segmented asset.
	 * 
	 * @param url remote location to the main manifest for the segmented asset
	 * @param localBaseDir base directory for local storage of segmented asset files
	 * @return a valid ISegmentedAsset to the new asset or null if error occurs within the method.
	 */
	ISegmentedAsset createSegmentedAsset(String url, String localBaseDir);

	/**
	 * Manually add a Hls segmented asset.
	 * @param url The url to the hls playlist or multi-stream manifest containing the Hls stream.
	 * @param bitrate bitrate in Kbps
	 * @param localBaseDir The path where the asset files would be stored.
	 * @param authToken The token required for authentication to access this Hls stream.
	 * @param asciiTextFormat Set to true if the asset media files adhere to strict format requirements
	 * @param isManualAsset set to true if you want to manually send permissions
	 * @param permissionObserver optional observer used to report permission errors
	 * @return the new asset or null
	 * @deprecated Use {@link #createHLSSegmentedAsset(HLSAssetBuilder.HLSAssetParams)} instead.
	 */
     @Deprecated
	ISegmentedAsset createHLSSegmentedAsset(URL url, int bitrate, String localBaseDir, String authToken, boolean asciiTextFormat, boolean isManualAsset, IQueue.IQueuedAssetPermissionObserver permissionObserver);

	/**
	 * Asynchronously parse the url of the target HLS asset.
	 * @param params an instance of {@link HLSAssetBuilder.HLSAssetParams} that encapsulates the parameters needed to parse the HLS asset.
	 */
    void createHLSSegmentedAssetAsync(HLSAssetBuilder.HLSAssetParams params);

	/**
	 * Asynchronously add a Hls segmented asset.
	 * @param observer an observer to handle the callback events for asset creation
	 * @param url The url to the hls playlist or multi-stream manifest containing the Hls stream.
	 * @param bitrate bitrate in Kbps
	 * @param localBaseDir The path where the asset files would be stored.
	 * @param authToken The token required for authentication to access this Hls stream.
	 * @param asciiTextFormat Set to true if the asset media files adhere to strict format requirements
	 * @param isManualAsset set to true if you want to manually send permissions
	 * @param permissionObserver optional observer used to report permission errors
	 * @deprecated Use {@link #createHLSSegmentedAssetAsync(HLSAssetBuilder.HLSAssetParams)} instead.
	 */
    @Deprecated
	void createHLSSegmentedAssetAsync(ISegmentedAssetFromParserObserver observer, URL url, int bitrate, String localBaseDir, String authToken, boolean asciiTextFormat, boolean isManualAsset, IQueue.IQueuedAssetPermissionObserver permissionObserver );

	/**
	 * Add a new MPD segmented asset.
	 * @param url remote location to the main manifest for the segmented asset
	 * @param bitrate desired video bitrate
	 * @param audioBitrate desired audio bitrate
	 * @param localBaseDir base directory for local storage of segmented asset files
	 * @param authToken The token required for authentication to access this mediastream.
	 * @param isManualAsset set to true if you want to manually send permissions
	 * @param permissionObserver optional observer used to report permission errors
	 * @return a valid ISegmentedAsset to the new asset or null if error occurs within the method.
	 * @deprecated Use {@link #createMPDSegmentedAsset(MPDAssetBuilder.MPDAssetParams)} instead.
	 */
    @Deprecated
	ISegmentedAsset createMPDSegmentedAsset(URL url, int bitrate, int audioBitrate, String localBaseDir, String authToken, boolean isManualAsset, IQueue.IQueuedAssetPermissionObserver permissionObserver);

    /**
     * Asynchronously parse the url of the target MPD asset.
     * @param params An instance of {@link MPDAssetBuilder.MPDAssetParams} that encapsulates the fields required to parse the MPD asset.
     */
    void createMPDSegmentedAssetAsync(MPDAssetBuilder.MPDAssetParams params);

	/**
	 * Asynchronously parse the url of the target MPD asset.
	 *
	 * @param observer an observer to handle the callback events for asset creation
	 * @param url remote location to the main manifest for the segmented asset
	 * @param bitrate desired video bitrate
	 * @param audioBitrate desired audio bitrate
	 * @param localBaseDir base directory for local storage of segmented asset files
	 * @param authToken The token required for authentication to access this mediastream.
	 * @param isManualAsset set to true if you want to manually send permissions
	 * @param permissionObserver optional observer used to report permission errors
	 * @deprecated Use {@link #createMPDSegmentedAssetAsync(MPDAssetBuilder.MPDAssetParams)} instead.
	 */
    @Deprecated
	void createMPDSegmentedAssetAsync(ISegmentedAssetFromParserObserver observer, URL url, int bitrate, int audioBitrate, String localBaseDir, String authToken, boolean isManualAsset, IQueue.IQueuedAssetPermissionObserver permissionObserver);

	/**
	 * This method is used to create a HLS segmented asset for download.
	 *
	 * @param params an instance of {@link HLSAssetBuilder.HLSAssetParams} that encapsulates the parameters needed to parse the HLS asset.
	 * @return a valid ISegmentedAsset to the new asset or null if error occurs within the method.
	 */
	ISegmentedAsset createHLSSegmentedAsset(HLSAssetBuilder.HLSAssetParams params);

	/**
	 * This method is used to create a MPD segmented asset for download.
	 *
	 * @param params an instance of {@link MPDAssetBuilder.MPDAssetParams} that encapsulates the fields required to parse the MPD asset.
	 * @return a valid ISegmentedAsset to the new asset or null if error occurs within the method.
	 */
	ISegmentedAsset createMPDSegmentedAsset(MPDAssetBuilder.MPDAssetParams params);

	/**
	 * Use this method to access the parser queue.
	 * @return an IAssetProvider object which has access to the assets that are being parsed.
	 */
	IAssetProvider getParserQueue();
	
	/**
	 * Access the deferred assets.
	 * @return an IAssetProvider object which has access to the currently held assets in the deferred queue.
	 */
	IAssetProvider getDeferred();
	
	/**
	 * Fetch all assets that have been downloaded.
	 * @return a IAssetProvider object which has access to the currently held assets that are downloaded
	 */
	IAssetProvider getDownloaded();
	
	/**
	 * Fetch all assets that have been marked expired.
	 * @return a IAssetProvider object which has access to the currently held assets that are expired
	 */
	IAssetProvider getExpired();
	
	/**
	 * Get the item with the supplied internal identifier.
	 *
	 * @param assetId The internal identifier.
	 * @return An object conforming to the IIdentifier interface, or null if an error occurs.
	 */
	@Override
	IIdentifier get(int assetId);
	
	/**
	 * Get the item with the supplied string.
	 *
	 * @param assetUrl The lookup string.
	 * @return An object conforming to the IIdentifier interface, or null if an error occurs.
	 */
	@Override
	IIdentifier get(String assetUrl);

	/**
	 * Returns identifiers for all assets with a matching asset id.
	 * @param assetId the matching id string
	 * @return a list of identifiers
	 */
	List<IIdentifier> getByAssetId(String assetId);
	
	/***
	 * Delete all assets
	 */
	void deleteAll();

    /**
     * Returns the download queue.
     * @return the queue
     */
    IQueue getQueue();

    /**
     * Adds an observer that will receive notifications about changes in the permission state of the asset.
     * @param asset the asset to observe
     * @param observer the {@link IQueue.IQueuedAssetPermissionObserver} implementation which receives the callbacks.
     * @return whether the observer was added.
     */
    boolean addPermissionsObserverForAsset(ISegmentedAsset asset, IQueue.IQueuedAssetPermissionObserver observer);

    /**
     * Adds an observer that will receive notifications about the parsing of the asset.
     * @param target the asset to observe
     * @param observer the {@link ISegmentedAssetFromParserObserver} which receives the callbacks
     * @return whether the observer was added.
     */
    boolean addParserObserverForAsset(ISegmentedAsset target, ISegmentedAssetFromParserObserver observer);

	/***
	 * Resumes download of the given asset
	 *
	 * @param assetId internal identifier of the asset
	 */
	void resumeDownload(int assetId);

    /***
     * Resumes download of the given asset
     *
     * @param asset - an asset
     */
    void resumeDownload(IAsset asset);

    /***
	 * Pauses the download of the given asset
	 *
	 * @param assetId internal identifier of the asset
	 */
	void pauseDownload(int assetId);

    /***
     * Pauses the download of the given asset
     *
     * @param asset - an asset
     */
    void pauseDownload(IAsset asset);

    /**
	 * Mark an asset as expired.
     * @param assetId internal identifier of the asset
     */
	void expire(int assetId);

    /**
     * Record an offline play of the asset.
     * @param asset - an asset.
     */
    void recordOfflinePlay(IAsset asset);

    /**
     * Record an offline play of the asset.
     * @param assetId the internal Id of the asset that has just been played
     */
    void recordOfflinePlay(int assetId);


    /**
	 * Mark an asset as expired.
     * @param asset - an asset
     */
    void expire(IAsset asset);

    /**
     * Delete the asset with the specified identifier, including any content.
     *
     * @param assetId The identifier of the asset.
     */
	void delete(int assetId);
    /**
     * Delete the given asset
     * @param asset the asset to delete
     */
	void delete(IAsset asset);

	/**
	 * Delete the given assets.
     *
     * @param assets The assets to delete
     * @return a string describing the result of the deletion
     */
	String deleteAssets(List<IAsset> assets);

	/**
	 * Updates the provided asset within the SDK.
	 * @param asset The asset that is to be updated
     * @return boolean accepted or rejected update
	 */
    boolean update(IAsset asset);

}
