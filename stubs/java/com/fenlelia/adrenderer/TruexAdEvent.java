/*
 * Stand-in for the interactive-ad renderer SDK's event names (the SDK's core is not in the tree and
 * not served): the ones that TruexAdRenderer and its host use.
 */
package com.fenlelia.adrenderer;

public enum TruexAdEvent {
    AD_FETCH_COMPLETED,
    AD_STARTED,
    AD_COMPLETED,
    AD_ERROR,
    NO_ADS_AVAILABLE,
    AD_FREE_POD,
    OPT_IN,
    OPT_OUT,
    USER_CANCEL,
    USER_CANCEL_STREAM,
    POPUP_WEBSITE
}
