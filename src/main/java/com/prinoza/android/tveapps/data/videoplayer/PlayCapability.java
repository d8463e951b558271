package com.prinoza.android.tveapps.data.videoplayer;

/**
 * Represent play back capability.
 */
public enum PlayCapability {
    ABLE,
    /**
     * Reported only on a mobile network while the cellular streaming setting is off.
     */
    STREAM_OVER_CELLULAR_DISABLED,
    NO_NETWORK
}
