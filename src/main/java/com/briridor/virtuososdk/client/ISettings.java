package com.briridor.virtuososdk.client;

import android.os.Bundle;

import java.util.Map;

/**
 * The {@link ISettings} interface allows setting and resetting of the global settings of the SDK.
 */
public interface ISettings {
	
	/** This represents a value that has not been set. */
	int NOT_SET = -1;

	/**
	 * Sets the directory to which assets are downloaded.
	 * @param path the full file path of the directory where you want assets to be downloaded.
	 * @return this object
	 */
	ISettings setDestinationPath(String path);

	/**
	 * Retrieve the destination path to which asset data should be downloaded.
	 * @return the path
	 */
	String getDestinationPath();

	/**
	 * Resets the destination path to which asset data should be downloaded.
	 * @return this object
	 */
	ISettings resetDestinationPath();

	/**
	 * Set the maximum amount of storage in bytes that the SDK should consume on the device.
	 * @param max size in bytes of maximum storage allowed
	 * @return this object
	 */
	ISettings setMaxStorageAllowed(long max);

	/**
	 * Resets the maximum amount of storage in bytes that the SDK should consume on the device.
	 * @return this object
	 */
	ISettings resetMaxStorageAllowed();

	/**
	 * Get the maximum amount of storage in bytes that the SDK should consume on the device.
	 * @return the max storage allowed
	 */
	long getMaxStorageAllowed();

	/**
	 * Sets the headers which will be included in all requests.
     * @param headers Bundle of the headers.
     * @return this object
     */
    ISettings setGlobalRequestHeaders(Bundle headers);

    /**
     * Resets the global request headers
     * @return this object
     */
    ISettings resetGlobalRequestHeaders();

    /**
     * Returns the headers which are included in all requests.
     * @return the global header bundle
     */
    Bundle getGlobalRequestHeaders();

	/**
	 * Resets the max number of download connections
	 * @return this object
	 */
	ISettings resetMaxDownloadConnections();

	/**
	 * Set the max number of download connections to allow.
	 *
	 * @param max the maximum number of download connections
	 * @return this object
	 */
	ISettings setMaxDownloadConnections(int max);

	/**
	 * Returns the max number of download connections
	 * @return the maximum number of download connections
	 */
	int getMaxDownloadConnections();

	/**
	 * Resets the number of progress updates per segment.
	 * @return this object
	 */
	ISettings resetProgressUpdatesPerSegment();

	/**
	 * Sets the number of progress updates per segment.
	 * @param max the number of progress updates per segment
	 * @return this object
	 */
	ISettings setProgressUpdatesPerSegment(int max);

	/**
     * Gets the number of progress updates per segment.
     * @return the number of progress updates per segment
     */
    int getProgressUpdatesPerSegment();

	/**
	 * Resets the percentage by which progress updates should occur.
	 * @return this object
	 */
	ISettings resetProgressUpdateByPercent();

	/**
	 * Sets the percentage by which progress updates should occur (% of total)
	 * @param value e.g. 5 = report on 5% increments
	 * @return this object
	 */
	ISettings setProgressUpdateByPercent(int value);

	/**
	 * Returns the percentage by which progress updates should occur (% of total)
	 * @return the percentage
	 */
	int getProgressUpdateByPercent();
	
	/**
	 * Resets the time by which progress updates should occur.
	 * @return this object
	 */
	ISettings resetProgressUpdateByTime();

	/**
	 * Sets the time by which progress updates should occur.
	 * @param value the time between progress updates
	 * @return this object
	 */
	ISettings setProgressUpdateByTime(long value);

	/**
	 * Returns the time by which progress updates should occur
	 * @return the time between progress updates
	 */
	long getProgressUpdateByTime();
	
	/**
	 * Resets the maximum number of segment errors permitted.
	 * 
	 * @return this object
	 */
	ISettings resetMaxPermittedSegmentErrors();

	/**
	 * If true, authentication errors are treated as an external lock.
	 * 
	 * @param set whether authentication errors are treated as an external lock
	 * @return this object
	 */
	ISettings setAuthenticationErrorAsExternalLock(boolean set);

	/**
	 * Determines if authentication errors are treated as an external lock.
	 * 
	 * @return true if authentication errors are treated as an external lock
	 */
	boolean getAuthenticationErrorAsExternalLock();

	/**
	 * Resets whether an asset is put in error when DRM fails.
	 * 
	 * @return this object
	 */
	ISettings resetErrorAssetOnDRMFail();

	/**
	 * Sets whether an asset is put in error when DRM fails.
	 * 
	 * @param error if set to true, the asset is put in error when DRM fails.
	 * @return this object
	 */
	ISettings setErrorAssetOnDRMFail(boolean error);

	/**
	 * Determines whether an asset is put in error when DRM fails.
	 * 
	 * @return true if the asset is put in error when DRM fails
	 */
    boolean getErrorAssetOnDRMFail();

	/**
	 * Returns the maximum number of segment errors permitted.
	 * 
	 * @return the maximum number of segment errors permitted
	 */
	int getMaxPermittedSegmentErrors();

	/**
	 * Sets the maximum number of segment errors permitted.
	 * 
	 * @param max the maximum number of segment errors permitted
	 * @return this object
	 */
	ISettings setMaxPermittedSegmentErrors(int max);
	
	/**
	 * Resets the HTTP status code used for segment errors.
	 * @return this object
	 */
	ISettings resetSegmentErrorHttpCode();

	/**
	 * Sets the HTTP status code used for segment errors.
	 * @param set HTTP status code.
	 * @return this object
	 */
	ISettings setSegmentErrorHttpCode(int set);
	
	/**
	 * Returns the HTTP status code used for segment errors.
	 * 
	 * @return the currently set HTTP status code
	 */
	int getSegmentErrorHttpCode();
	
	/**
	 * Enables or disables automatic deletion of assets.
	 * @param set whether automatic deletion is enabled.
	 * @return this object
	 */
	ISettings setAutomaticDeleteEnabled(boolean set);

	/**
	 * Resets the enabling of automatic deletion of assets.
	 * @return this object
	 */
	ISettings resetAutomaticDeleteEnabled();

	/**
	 * Determines if automatic deletion of assets is enabled.
	 * @return whether automatic deletion is enabled.
	 */
	boolean getAutomaticDeleteEnabled();

	/**
	 * Sets the interval of the automatic delete process.
	 * @param set length of automatic delete interval
	 * @return this object
	 */
	ISettings setAutomaticDeleteInterval(int set);

	/**
	 * Resets the interval of the automatic delete process.
	 * @return this object
	 */
	ISettings resetAutomaticDeleteInterval();

	/**
	 * Interval of the automatic delete process
	 * (@see #setAutomaticDeleteInterval(int))
	 * @return length of automatic delete interval
	 */
	int getAutomaticDeleteInterval();
	/**
	 * This will be used to determine the point at which battery power is low.
	 * @param power battery threshold
	 * @return this object
	 */
	ISettings setBatteryThreshold(float power);

	/**
	 * Resets the point at which battery power is low.
	 * @return this object
	 */
	ISettings resetBatteryThreshold();

	/**
	 * Determines point at which battery power is low.
	 * @return the battery threshold
	 */
	float getBatteryThreshold();

	/**
	 * Sets how much free space should be left on the storage before the SDK considers the disk full.
	 * @param bytes headroom in bytes.
	 * @return this object
	 */
	ISettings setHeadroom(long bytes);

	/**
	 * Resets the amount of headroom.
	 * @return this object
	 */
	ISettings resetHeadroom();

	/**
	 * Determines how much free space should be left on the storage before the SDK considers the disk full.
	 * @return headroom in bytes
	 */
	long getHeadroom();

	/**
	 * Sets whether a download is reset when the content size changes.
	 * @param seconds whether a download is reset when the content size changes.
	 * @return this object
	 */
	ISettings setResetOnContentSizeChange(boolean seconds);

	/**
	 * Resets the reset on content size change setting.
	 * @return this object.
	 */
	ISettings resetResetOnContentSizeChange();

	/**
	 * Determines whether a download is reset when the content size changes.
	 * @return true if a download is reset when the content size changes.
	 */
	boolean getResetOnContentSizeChange();

	/**
	 * Sets the number of bytes that can be downloaded using the cellular network.
	 * @param bytes the cellular data quota in bytes.
	 * @return this object
	 */
	ISettings setCellularDataQuota(long bytes);

	/**
	 * Resets the cellular data quota.
	 * @return this object
	 */
	ISettings resetCellularDataQuota();

	/**
	 * Determines the number of bytes that can be downloaded using the cellular network.
	 * @return the cellular data quota in bytes.
	 */
	long getCellularDataQuota();

	/**
	 * Resets the start of the cellular data quota.
	 * @return this object
	 */
	ISettings resetCellularDataQuotaStart();

	/**
	 * Returns the start of the cellular data quota.
	 * @return the start of the cellular data quota
	 */
	long getCellularDataQuotaStart();

	/**
	 * Sets whether the notification is removed when downloads are paused.
	 * @param bytes whether the notification is removed on pause
	 * @return this object
	 */
    ISettings setRemoveNotificationOnPause(boolean bytes);

	/**
	 * Resets whether the notification is removed when downloads are paused.
	 * @return this object
	 */
    ISettings resetRemoveNotificationOnPause();

	/**
	 * Returns whether the notification is removed when downloads are paused.
	 * @return true if the notification is removed on pause
     */
    boolean getRemoveNotificationOnPause();

	/**
	 * Sets the HTTP socket timeout for download connections.
	 * @param seconds the socket timeout
	 * @return this object
	 */
	ISettings setHTTPSocketTimeout(int seconds);

	/**
	 * Resets the HTTP socket timeout for download connections.
     * @return this object
	 */
	ISettings resetHTTPSocketTimeout();

	/**
	 * Gets the HTTP socket timeout for download connections.
	 * @return the socket timeout
	 */
	int getHTTPSocketTimeout();

	/**
	 * Sets the HTTP connection timeout.
	 * @param seconds the connection timeout
	 * @return this object
	 */
	ISettings setHTTPConnectionTimeout(int seconds);

    /**
     * Resets the HTTP connection timeout.
     * @return this object
     */
    ISettings resetHTTPConnectionTimeout();

	/**
	 * Gets the HTTP connection timeout.
	 * @return the connection timeout
	 */
	int getHTTPConnectionTimeout();

    /**
     * Sets the audio codecs to download.
     * @param audioCodec the audio codecs
     * @return this object
     */
    ISettings setAudioCodecsToDownload(String[] audioCodec);

	/**
	 * Resets the audio codecs to download.
	 * @return this object
	 */
	ISettings resetAudioCodecsToDownload();

	/**
	 * Gets the audio codecs to download.
	 * @return an array of audio codecs
	 */
	String[] getAudioCodecsToDownload();

	/**
	 * Sets the DRM security level.
	 * @param videoPlayableFlags the DRM security level
	 * @return this object
	 */
	ISettings setDrmSecurityLevel(int videoPlayableFlags);

	/**
	 * Resets the DRM security level.
	 * @return this object
	 */
	ISettings resetDrmSecurityLevel();

	/**
	 * Gets the DRM security level.
	 * @return the DRM security level
	 */
    int getDrmSecurityLevel();

	/**
	 * Sets the language settings.
	 * @param languagesSettings the languages settings
	 * @return this object
	 * @deprecated language settings
	 */
	@Deprecated
	ISettings setLanguagesSettings(ILanguageSettings languagesSettings);

	/**
	 * Resets the language settings.
	 * @return this object
	 */
    ISettings resetLanguagesSettings();

    /**
     * Gets the language settings.
     * @return the language settings
     */
	ILanguageSettings getLanguageSettings();

	/**
	 * Sets the mime type settings.
	 * @param mimeTypeSettings the mime type settings
	 * @return this object
	 * @deprecated mime type settings
	 */
	@Deprecated
	ISettings setMimeTypeSettings(IMimeTypeSettings mimeTypeSettings);

    /**
     * Resets the mime type settings.
     * @return this object
     */
    ISettings resetMimeTypeSettings();

	/**
	 * Gets the mime type settings.
	 * @return the mime type settings
	 */
	IMimeTypeSettings getMimeTypeSettings();


	/**
     * Sets whether permission is always requested.
     * @param value whether permission is always requested.
     * @return this object
     */
    ISettings setAlwaysRequestPermission(boolean value);

    /**
     * Sets the platform DRM properties.
     * @param props A Map that contains the property keys and values.
     * @return this object
     */
	ISettings setPlatformDRMProperties(Map<String, String> props);

    /**
     * Resets the platform DRM properties
     * @return this object
     */
    ISettings resetPlatformDRMProperties();

    /**
     * Returns the platform DRM properties.
     * @return A Map that contains the property keys and values.
     */
    Map<String, String> getPlatformDRMProperties();


    /**
     * Determine whether permission is always requested.
     * @return true if permission is always requested.
     */
    boolean alwaysRequestPermission();


	/**
	 * Enables or disables automatic renewal of DRM licenses.
	 * @param enabled a boolean to indicate desired state
     * @return this object
	 */
    ISettings setAutomaticDrmLicenseRenewalEnabled(boolean enabled);

    /**
     * Resets automatic renewal of DRM licenses.
     * @return this object
     */
    ISettings resetAutomaticDRMLicenseRenewalEnabled();

	/**
	 * Determines whether automatic renewal of DRM licenses is enabled.
	 * @return true if automatic DRM license renewal is enabled.
	 */
	boolean isAutomaticDrmLicenseRenewalEnabled();

    /**
     * Sets the number of segments used for fast play.
     * @param count value
     * @return this object
     */
    ISettings setFastPlaySegmentCount(int count);

    /**
     * Gets the number of segments used for fast play.
     * @return the number of fast play segments
     */
    int getFastPlaySegmentCount();
    
	/**
	 * Resets the number of segments used for fast play.
	 * @return this object
	 */
	ISettings resetFastPlaySegmentCount();

	/**
	 * Deprecated but still part of the interface, so removing it would stop any caller that still
	 * invokes it from compiling. Every setter and reset method here already returns this object,
	 * so calls can be chained without ending in save().
	 */
	@Deprecated
	ISettings save();
}
