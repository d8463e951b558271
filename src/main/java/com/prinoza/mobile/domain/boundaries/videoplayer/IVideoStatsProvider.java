package com.prinoza.mobile.domain.boundaries.videoplayer;

/**
 * Provider of video playback statistics
 */

public interface IVideoStatsProvider {
    /**
     * Returns the current frame rate of the video.
     *
     * @return the current frame rate
     */
    double getFramerate();

    /**
     * Returns the number of frames the video player has dropped.
     *
     * @return total number of dropped frames
     */
    long getDroppedFrames();

    /**
     * Returns the bitrate of the video.
     *
     * @return the bitrate
     */
    long getBitrate();

    /**
     * Returns the current playback time
     *
     * @return current time
     */
    double getCurrentPlaybackTime();

    /**
     * Returns the startup time taken for video playback
     *
     * @return startup time
     */
    double getStartupTime();
}
