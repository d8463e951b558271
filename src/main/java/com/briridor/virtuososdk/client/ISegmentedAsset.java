package com.briridor.virtuososdk.client;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * A segmented asset differs from an IFile by having a collection of segments rather than having a single linear
 * file.  This interface provides methods for retrieving information about the asset, its segments,
 * structure and contents.
 */
public interface ISegmentedAsset extends IAsset {

	/** Value representing an unknown duration. */
    long DURATION_UNKNOWN = -1;

	/** Integer code for HLS segmented asset type */
	int SEG_FILE_TYPE_HLS = 6;

	/**
	 * Integer code for HSS segmented asset type
	 * @deprecated HSS segmented asset type
	 */
	@Deprecated
	int SEG_FILE_TYPE_HSS = 7;

	/** Integer code for MPEG-DASH segmented asset type */
    int SEG_FILE_TYPE_MPD = 8;


    /**
	 * The total number of segments for the asset.
	 * @return the total number of segments
	 */
	int getTotalSegments();

	/**
	 * The number of segments completed.
	 * @return the number of completed segments
	 */
	int getTotalSegmentsComplete();
	
	/**
	 * Target segment duration of the asset.
	 * @return the target duration
	 */
	long getTargetDuration();

    /**
     * Duration of the asset.
     * @return the duration, or {@link #DURATION_UNKNOWN}
     */
    long getDuration();

    /**
     * Retrieves the segments to download.
     * @param context a context
     * @return a list of {@link ISegment}
     */
    List<ISegment> getDownloadSegments(Context context);

	/**
	 * The type of the segmented asset.  See the available values
	 * at the top of this interface.
	 * @return segmented file type
	 */
	int segmentedFileType();

	/**
	 * Gets the destination directory for file storage
	 * @return string path of the destination directory
	 */
	String getLocalBaseDir();

    /**
     * Get bitrate of the asset.
     * @return bitrate for asset
     */
    long getBitRate();

    /**
     * Get the audio bitrate of the asset.
     * @return audio bitrate for asset
     */
    long getAudioBitRate();

	/**
	 * Get the video resolution for the asset 
	 * @return the resolution
	 */
	String getResolution();

    /***
	 * Attempt to manually refresh the DRM license for a DRM protected asset.
	 */
    void manualDrmRefresh();

	/**
	 * Returns if the asset is content protected.
	 * @return {@code true} if the asset is content protected.
	 */
	boolean isContentProtected();

	/**
	 * Returns the content protection UUID of an asset.
	 * @return the content protection UUID.
	 */
	String contentProtectionUuid();

	/**
	 * Determines if the content protection type of the asset is supported.
	 *
	 * @return {@code true} if the asset's content protection type is supported.
	 */
	boolean contentProtectionTypeIsSupported();

	/**
	 * Retrieve the expected size of the asset.
	 * @return the expected size in bytes
	 */
	@Override
	double getExpectedSize();

	/**
	 * Get the segments of this asset.
	 * @param context a context
	 * @return a list of segments for the asset.
     */
	List<ISegment> getSegments(Context context);

	/**
	 * Get the segments of this asset.
	 * @return a list of segments for the asset.
     */
	List<ISegment> getSegments();

	/**
	 * Returns the list of all ancillary files belonging to the asset.
	 * @param context Application context
	 * @return list of all ancillary files
	 */
	List<AncillaryFile> getAncillaryFiles(Context context);

	/**
	 * Returns the list of ancillary files belonging to the asset filtered by tag.
	 * @param context Application context
	 * @param tag the tag to filter by
	 * @return list of matching ancillary files
     */
	List<AncillaryFile> getAncillaryFilesForTag(Context context, String tag);

	/**
	 * The number of errors reported for this asset when
	 * attempting to download its segments.
	 * @return number of errors
	 */
	int getSegmentErrorCount();

    /**
     * Returns the playback url for use when playing this asset in fast play mode
     * @return the fast play url
     * @throws MalformedURLException if the url cannot be formed
     */
    URL getFastplayPlaybackURL() throws MalformedURLException;

    /***
     * Add segments to the asset.
     * @return the number of segments that were added
     * @param segments the segments to add
    */
	int addSegments(List<String> segments);


	/**
	 * Add segments to the asset.
	 * @param context a context
	 * @param segments the segments to add
	 * @return the number of segments that were added
	 */
	int addSegments(Context context, List<String> segments);


	/**
	 * Update a segment of the asset.
	 * @param context a context
	 * @param segment the segment to update
      */
	void updateSegment(Context context, ISegment segment);

	
	/**
	 * Indicates whether the asset has licenses.
	 * @param context a context
	 * @return true if the asset has licenses
	 */
	boolean hasLicenses(Context context);

}
