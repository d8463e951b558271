/*
 * Closed set of continuous-play modes, each singleton carrying a lowercase string name.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

sealed class ContinuousPlayMode(val name: String) {
    object None : ContinuousPlayMode("none")
    object AutoPlay : ContinuousPlayMode("autoplay")
    object UserClick : ContinuousPlayMode("userclick")
}
