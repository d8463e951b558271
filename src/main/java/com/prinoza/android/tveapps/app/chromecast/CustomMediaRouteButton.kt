/*
 * Shows this media route button only while the MediaRouter reports a route matching its selector,
 * and sets it to GONE otherwise. One MediaRouteCallback is registered only while the view is
 * attached and recomputes visibility whenever routes change. Attach, detach and setRouteSelector
 * keep that registration in step with the current selector.
 */
package com.prinoza.android.tveapps.app.chromecast

import android.content.Context
import android.util.AttributeSet

import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/**
 * Custom [MediaRouteButton] that keeps track of route changes and shows the button when
 * there are available routes.
 */
class CustomMediaRouteButton : MediaRouteButton {

    private val mediaRouter: MediaRouter
    private val callback: MediaRouteCallback

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The callback only recomputes visibility. It is created once so the same instance can be
        // added and later removed.
        this.callback = MediaRouteCallback { onRoutesChanged() }
        mediaRouter = MediaRouter.getInstance(context)
    }

    private fun hasAvailableRoute(): Boolean {
        return mediaRouter.isRouteAvailable(
            routeSelector,
            1
        )
    }

    private fun updateVisibility() {
        visibility = if (hasAvailableRoute()) VISIBLE else GONE
    }

    private fun onRoutesChanged() {
        updateVisibility()
    }

    /**
     * Registering before super and recomputing afterwards makes the button reflect routes already
     * known at attach time, not only later changes.
     */
    override fun onAttachedToWindow() {
        addRouteCallback(routeSelector)
        super.onAttachedToWindow()
        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        removeRouteCallback(routeSelector)
        super.onDetachedFromWindow()
    }

    override fun setRouteSelector(selector: MediaRouteSelector) {
        // Only a different selector on an attached view moves the registration now; a detached
        // view registers it in onAttachedToWindow instead.
        if (routeSelector != selector) {
            if (isAttachedToWindow) {
                removeRouteCallback(routeSelector)
                addRouteCallback(selector)
            }
        }
        super.setRouteSelector(selector)
        updateVisibility()
    }

    private fun addRouteCallback(selector: MediaRouteSelector) {
        // Empty selectors are never registered, and removeRouteCallback repeats the same check.
        if (!selector.isEmpty) {
            mediaRouter.addCallback(selector, callback)
        }
    }

    private fun removeRouteCallback(selector: MediaRouteSelector) {
        if (!selector.isEmpty) {
            mediaRouter.removeCallback(callback)
        }
    }
}
