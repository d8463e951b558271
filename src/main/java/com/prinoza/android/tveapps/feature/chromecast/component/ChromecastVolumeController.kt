/*
 * A seek bar that mirrors and changes a media route's volume. setMediaController must be called
 * first to attach the route and copy its maximum and current volume. After that, drags send
 * absolute volumes, while volumeUp and volumeDown send one-step relative changes and move the bar
 * to match. Without a route, the bar still moves but no request is sent.
 */
package com.prinoza.android.tveapps.feature.chromecast.component

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.mediarouter.media.MediaRouter

/** The volume of the cast route: dragged, or stepped by the volume keys. */
class ChromecastVolumeController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatSeekBar(context, attrs) {

    /**
     * Null until setMediaController is called. Every volume request is skipped while it is null.
     */
    private var route: MediaRouter.RouteInfo? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are sent. Progress set from code, in setMediaController or step,
                // also fires this listener and would otherwise send a second request.
                if (fromUser) route?.requestSetVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    fun setMediaController(route: MediaRouter.RouteInfo) {
        this.route = route
        // max is set before progress, so a current volume above the previous maximum is not
        // clamped by it.
        max = route.volumeMax
        progress = route.volume
    }

    fun volumeUp() = step(1)

    fun volumeDown() = step(-1)

    private fun step(delta: Int) {
        route?.requestUpdateVolume(delta)
        // Moves the bar locally without waiting for the route, clamped to the bar's range. For
        // example, with max 15 and progress 15, volumeUp leaves 15; with progress 0, volumeDown
        // leaves 0.
        progress = (progress + delta).coerceIn(0, max)
    }
}
