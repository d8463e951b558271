/*
 * Shows the Cast framework's introductory overlay anchored on a cast button and reports when the
 * user dismisses it.
 */
package com.prinoza.android.tveapps.feature.chromecast

import android.app.Activity
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.IntroductoryOverlay

/** Shows the one-time introduction over the cast button. */
class CastOverlayHandler {
    /**
     * Holds the overlay while it is on screen. A non-null value blocks a second one.
     */
    private var overlay: IntroductoryOverlay? = null

    fun show(activity: Activity, castButton: MediaRouteButton, title: String, onViewed: () -> Unit) {
        // Skips when an overlay is already showing or the anchoring button is not on screen.
        if (overlay != null || !castButton.isShown) return
        overlay = IntroductoryOverlay.Builder(activity, castButton)
            .setTitleText(title)
            .setSingleTime()
            .setOnOverlayDismissedListener {
                // Cleared before onViewed runs, so a later show call can build a new overlay.
                overlay = null
                onViewed()
            }
            .build()
            .also { it.show() }
    }
}
