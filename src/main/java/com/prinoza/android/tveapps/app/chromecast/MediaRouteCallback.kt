package com.prinoza.android.tveapps.app.chromecast

import androidx.mediarouter.media.MediaRouter

/**
 * Media router callback of CustomMediaRouteButton: any route that is added, removed or changed
 * calls [onRoutesChanged].
 */
class MediaRouteCallback(private val onRoutesChanged: () -> Unit) : MediaRouter.Callback() {

    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = onRoutesChanged()

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = onRoutesChanged()

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = onRoutesChanged()
}
