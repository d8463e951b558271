/*
 * Connects an interactive TrueX ad renderer to the player's TruexAdsService contract. A single
 * handler takes the renderer's events: it opens popup URLs through the startActionView callback,
 * records an ad-free-pod grant, and reports that flag through the close callback when the ad
 * errors, completes or has no ads. Callers register the close callback before startAd, then
 * forward pause, resume and destroy from their lifecycle.
 */
package com.prinoza.android.tveapps.feature.player.truex

import ads.TruexAdsService
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.fenlelia.adrenderer.TruexAdEvent
import com.fenlelia.adrenderer.TruexAdOptions
import com.fenlelia.adrenderer.TruexAdRenderer
import org.json.JSONObject
import timber.log.Timber

class TruexAdsServiceImpl(
    private val context: Context,
    private val startActionView: (url: String?) -> Unit
) : TruexAdsService {

    private var adFreePod = false
    /**
     * This is lateinit, so an ending event that arrives before addOnInteractiveAdCloseCallback
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onInteractiveAdClose: (adFreePod: Boolean) -> Unit

    init {
        if (context !is Activity) {
            Timber.d("The mobile TrueX lib needs an activity context to work properly.")
        }
    }

    private fun openAd(url: String?) {
        startActionView(url)
    }

    // Set up this to play an interactive ad.
    private val truexAdRenderer: TruexAdRenderer = TruexAdRenderer(context)

    @Suppress("MagicNumber")
    private val adEventHandler = { event: TruexAdEvent, data: Map<String?, Any?>? ->
        when (event) {
            TruexAdEvent.POPUP_WEBSITE -> {
                openAd(data?.get("url")?.toString())
            }
            TruexAdEvent.AD_FREE_POD -> {
                // Only recorded here; it reaches the caller as the argument of the close callback.
                adFreePod = true
            }
            TruexAdEvent.AD_ERROR,
            TruexAdEvent.AD_COMPLETED,
            TruexAdEvent.NO_ADS_AVAILABLE -> {
                onInteractiveAdClose(adFreePod)
            }
            else -> Unit
        }
    }

    override fun startAd(
        viewGroup: ViewGroup,
        adParameters: JSONObject
    ) {
        // getString throws JSONException when vast_config_url is absent. The renderer starts in
        // the view group only from the completion lambda of init.
        truexAdRenderer.init(adParameters.getString("vast_config_url"), TruexAdOptions()) {
            truexAdRenderer.start(viewGroup)
        }
    }

    override fun addOnInteractiveAdCloseCallback(onInteractiveAdClose: (adFreePod: Boolean) -> Unit) {
        this.onInteractiveAdClose = onInteractiveAdClose
    }

    override fun destroy() {
        truexAdRenderer.destroy()
    }

    fun resume(){
        truexAdRenderer.resume()
    }

    fun pause(){
        truexAdRenderer.pause()
    }

    // Add all event listeners you want to monitor.
    init {
        // This must stay below the truexAdRenderer and adEventHandler declarations, because
        // initializers and init blocks run in source order and both would still be null above
        // them.
        truexAdRenderer.addEventListener(null, adEventHandler)
    }
}
