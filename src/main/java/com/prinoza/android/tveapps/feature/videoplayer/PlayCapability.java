package com.prinoza.android.tveapps.feature.videoplayer;

/**
 * Enum to communicate the capability of the device to play the current video
 */
public enum PlayCapability {
    ABLE, // Can currently be played
    /**
     * Playback is blocked because streaming over cellular data is turned off.
     */
    STREAM_OVER_CELLULAR_DISABLED,
    /**
     * No network connection is available.
     */
    NO_NETWORK
}
