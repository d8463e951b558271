package com.briridor.virtuososdk.client;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Common interface for {@link IIdentifier}s that represent assets.  Assets can be of two varieties: 
 * <ul>
 * <li>Simple file-based assets referenced by {@link IFile}</li>
 * <li>Segmented assets referenced using the {@link ISegmentedAsset} interface.</li>
 * </ul>
 * This interface provides the common methods for interacting with all assets.  Use these methods to query the current 
 * state of the asset download, as well as to access the asset and its associated content. 
 * <p><b>Note</b>: This interface is implemented by the SDK. Developers should 
 * <b>not</b> provide custom implementations.
 */
public interface IAsset extends IIdentifier {
	/**
	 * Download state of the asset.  This is an internally managed value.
	 * @return Current download state
	 */
	int getDownloadStatus();

	/**
	 * Processing status of the asset.  This is an internally managed value.
	 * @return Current processing status
	 */
	int getProcessingStatus();
	
	/**
	 * The URL for the asset
	 * @return asset url
	 */
	String getAssetURL();
	
	/**
	 * This is the URL pointing at the content for the asset for playback.
	 * @return playback url
	 * @throws MalformedURLException if the url cannot be formed
	 */
	URL getPlaybackURL() throws MalformedURLException;

	/**
	 * Returns the maximum number of times an error can occur while
	 * downloading an asset before the asset is put in error state.
	 * 
	 * @return Maximum number of downloads that will occur before an error is flagged
	 */
	int getDownloadRetryLimit();
	
	/**
	 * Returns the number of download retries the asset has made.
	 * @return the retry count
	 */
	int getDownloadRetryCount();
	
	/**
	 * Sets the maximum number of downloads that should be attempted for this asset before an
	 * error is flagged.
	 * @param limit the maximum number of times that a download of the asset will be attempted
	 * before an error is flagged.
	 */
	void setAssetDownloadLimit(int limit);
	
	/**
	 * Gets the maximum number of times a download of an asset should be retried before 
	 * it errors.  
	 * @return Retry limit
	 */
	int getAssetDownloadLimit();

	/**
	 * Returns a boolean flag to indicate that maximum download retries has been exceeded 
	 * for this asset.
	 * @return true if maximum number of retries have been exceeded.
	 */
	boolean maximumRetriesExceeded();
	
	/**
	 * Sets the asset's url.
	 * @param url asset url to download
	 */
	void setAssetUrl(String url);
	
	/**
	 * Sets the asset's metadata.
	 * @param metadata optional asset metadata
	 */
	void setMetadata(String metadata);

    /**
     * Gets the asset's metadata.
     * @return the asset metadata
     */
    String getMetadata();

    /**
     * Sets whether client-side ads are supported by the asset.
     * @param isSupported Whether or not client-side ads are supported.
     */
    void setClientSideAdSupport(boolean isSupported);

    /**
     * Returns the ad support of the asset.
     *
     * @return the ad support value of the asset.
     */
    int adSupport();
	
	/**
     * Gets the URL used for ads.
     * @return The ads url
     * @throws MalformedURLException if the url cannot be formed
     */
    URL getAdsURL() throws MalformedURLException;
    
    /**
     * Returns the local timestamp designating the start of the window for which the user of the device will be allowed to watch this asset.
     * @return time in milliseconds
     */
    long getStartWindow();

    /**
     * Returns the local timestamp designating the end of the window for which the user of the device will be allowed to watch this asset.
     * @return time in milliseconds
     */
    long getEndWindow();
    
    /**
     * Set the local timestamp designating the start of the window for which the user of the device will be allowed to watch this asset.
     * @param startWindow time in milliseconds
     */
    void setStartWindow(long startWindow);

    /**
     * Set the local timestamp designating the end of the window for which the user of the device will be allowed to watch this asset.
     * @param endWindow time in milliseconds
    */
    void setEndWindow(long endWindow);

    /**
     * If the current date/time is within the start and end window
     * @return true if the asset is within the window
     */
    boolean isWithinWindow();

    /**
     * Whether the asset can currently be played.
     * @return true if the asset is playable
     */
    boolean isPlayable();

	/**
	 * If the asset is expired.
	 * @return true if the asset has expired.
	 */
	boolean isExpired();
	
    /**
     * Retrieve the content length of the asset.
     * @return content length in bytes
     */
    double getContentLength();

    /**
     * Retrieve the expected size of the asset.
     * @return expected file size in bytes
     */
    double getExpectedSize();

    /**
     * Returns the expiry after play.
     * @return  expiration represented in milliseconds
     */
    long getEap();

	/**
     * Returns the expiry after download.
     * @return  expiration represented in milliseconds
     */
    long getEad();

	/**
     * Sets the expiry after play.
     * @param eap expiration represented in milliseconds
     */
    void setEap(long eap);
    
	
	/**
     * Sets the expiry after download.
     * @param ead expiration represented in milliseconds
     */
	void setEad(long ead);

	/**
	 * Amount of downloaded file content.
	 * @return the current size (in bytes) of the downloaded content.
	 */
	double getCurrentSize();

	/**
	 * Portion of the file content that has been downloaded.  
	 * @return 0.0 - 1.0
	 */
	double getFractionComplete();

	/**
	 * Returns the string asset id. This is not the int internal identifier taken by
	 * IAssetManager.get(int), delete(int), pauseDownload(int) and similar. Several assets may
	 * share one asset id, which is why IAssetManager.getByAssetId returns a list rather than a
	 * single asset.
	 */
	String getAssetId();

	/**
	 * Determine whether the asset uses fast play.
	 * @return true if the asset uses fast play.
	 */
	boolean usesFastPlay();

	/**
	 * Indicates whether this asset is available for fast playback.
	 * @return true if fast play is ready
	 */
	boolean fastPlayReady();

	/**
	 * Returns the timestamp of the first play of this asset.
	 * @return the first play time
	 */
	long getFirstPlayTime();

	/**
	 * Returns the timestamp of the completion of this asset's download.
	 * @return the completion time
	 */
	long getCompletionTime();

	/**
	 * The total number of download errors for the asset to this point.
	 * @return the error count
	 */
	long getErrorCount();

	/**
	 * Sets this Asset's custom headers.
	 * @param headers bundle that contains the custom headers.
	 */
	void setCustomHeaders(Bundle headers);

	/**
	 * Returns the Asset's custom headers bundle.
	 * @return bundle that contains the custom headers.
	 */
	Bundle getCustomHeaders();

	/**
	 * Returns the last HTTP Status code.
	 * @return the last HTTP Status code
	 */
	int getLastStatusCode();

	/***
	 * Returns the last permission response received for this object.
	 * NOTE: a null value indicates no permissions response has been received.
	 * @return the last permission response
     */
	IAssetPermission getLastPermissionResponse();
}
