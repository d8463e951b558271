/*
 * A cast controller dialog that swaps the stock media route dialog's layout for its own binding
 * and shows the current item's title, artwork, a play/pause toggle and a volume view. Attaching to
 * the window registers a router callback and connects a MediaControllerCompat to the router's
 * media session token, and detaching undoes both. setMediaSession shows a ready message when
 * playback state is STATE_NONE and the metadata views otherwise. Metadata changes reported by the
 * controller callback refresh those views. Views are looked up once in onCreate, and the binding
 * is cleared on dismiss.
 */
package com.prinoza.android.tveapps.feature.chromecast.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.mediarouter.app.MediaRouteDynamicControllerDialog
import androidx.mediarouter.media.MediaRouter

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.core.resources.ResourcesProviderImpl
import com.prinoza.android.tveapps.databinding.DialogMediaRouteControllerBinding
import com.prinoza.android.tveapps.databinding.MediaRouteControllerContentBlockBinding
import com.prinoza.android.tveapps.feature.chromecast.component.ChromecastVolumeController

class CastMediaRouteDynamicControllerDialog @JvmOverloads constructor(context: Context, theme: Int = 0) :
    MediaRouteDynamicControllerDialog(context, theme) {
    private val callback = MediaRouterCallback()
    private var router: MediaRouter? = MediaRouter.getInstance(context)
    private var mediaController: MediaControllerCompat? = null
    private var state: PlaybackStateCompat? = null
    private var description: MediaDescriptionCompat? = null
    private var controllerCallback: MediaControllerCallback? = MediaControllerCallback()
    /**
     * Set before setMediaSession runs in onAttachedToWindow, because setMediaSession creates a
     * controller only while this is true.
     */
    private var isAttachedToWindow = false

    private var _binding: DialogMediaRouteControllerBinding? = null
    /**
     * Throws if read before onCreate or after dismiss sets _binding back to null.
     */
    private val binding get() = _binding!!
    private var ivFrame: ImageView? = null
    private var viewVolumeController: ChromecastVolumeController? = null

    private var tvCastDisconnect: TextView? = null
    private var tvSubtitle: TextView? = null
    private var tvReadyToCast: TextView? = null
    private var tvClose: TextView? = null
    private var ivPlay: ImageView? = null
    private var group: Group? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachedToWindow = true
        // Active scanning stays requested only between attach and detach, since
        // onDetachedFromWindow removes this same callback.
        router?.addCallback(
            routeSelector,
            callback,
            MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN
        )
        setMediaSession(router?.mediaSessionToken)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachedToWindow = false
        router?.removeCallback(callback)
        // A null token only releases the current controller and its callback.
        setMediaSession(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogMediaRouteControllerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpUi()
    }

    private fun setUpUi() {
        // Captured once, so the disconnect click checks this route rather than whichever route is
        // selected at click time.
        val selectedRoute = router?.selectedRoute

        // Each view comes from contentBlock when the inflated layout has one, and from the
        // top-level binding otherwise.
        tvCastDisconnect = binding.contentBlock?.tvCastDisconnect ?: binding.tvCastDisconnect
        tvClose = binding.contentBlock?.tvClose ?: binding.tvClose
        tvReadyToCast = binding.contentBlock?.tvReadyToCast ?: binding.tvReadyToCast
        tvSubtitle = binding.contentBlock?.tvSubtitle ?: binding.tvSubtitle

        group = binding.contentBlock?.group ?: binding.group

        ivPlay = binding.contentBlock?.ivPlay ?: binding.ivPlay
        ivFrame = binding.contentBlock?.ivFrame ?: binding.ivFrame
        viewVolumeController = binding.viewVolumeController

        tvCastDisconnect?.let { textView ->
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            textView.setOnClickListener {
                if (selectedRoute != null && selectedRoute.isSelected) {
                    router?.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
                }
            }
        }

        tvClose?.let { textView ->
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            textView.setOnClickListener { dismiss() }
        }

        val provider: ResourcesProviderImpl = ResourcesProviderImpl(context)
        tvReadyToCast?.text =
            provider.getString(R.string.media_route_controller_ready, provider.getString(R.string.app_name))

        setupVolumeBar()
    }

    private fun setMediaSession(sessionToken: MediaSessionCompat.Token?) {
        // Releasing the old controller first keeps at most one callback registered, even when this
        // method is called repeatedly.
        if (mediaController != null) {
            controllerCallback?.let { mediaController?.unregisterCallback(it) }
            mediaController = null
        }

        if (sessionToken == null) {
            return
        }
        if (!isAttachedToWindow) {
            return
        }

        mediaController = MediaControllerCompat(context, sessionToken)
        controllerCallback?.let { mediaController?.registerCallback(it) }
        description = mediaController?.metadata?.description
        // For example, a session with nothing loaded reports STATE_NONE and gets the ready
        // message; paused or buffering sessions get the metadata views.
        if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_NONE) {
            group?.visibility = View.GONE
            viewVolumeController?.visibility = View.GONE
            tvReadyToCast?.visibility = View.VISIBLE
        } else {
            updateMetadataViews()
        }
        loadArt()
    }

    private fun updateMetadataViews() {
        group?.visibility = View.VISIBLE
        viewVolumeController?.visibility = View.VISIBLE
        tvReadyToCast?.visibility = View.GONE

        val mediaTitle = description?.title
        // The title is used as the subtitle; a null or empty title leaves the previous text in
        // place.
        val subTitle = mediaTitle
        if (!TextUtils.isEmpty(subTitle)) {
            this.tvSubtitle?.text = subTitle
        }

        mediaController?.let { mediaController ->
            ivPlay?.let { ivPlay ->
                ivPlay.isSelected = mediaController.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
                ivFrame?.setOnClickListener {
                    // The flag is flipped first and then picks the command, so a selected toggle
                    // sends play and an unselected one sends pause.
                    ivPlay.isSelected = !ivPlay.isSelected

                    if (ivPlay.isSelected) {
                        mediaController.transportControls.play()
                    } else {
                        mediaController.transportControls.pause()
                    }
                }
            }
        }
    }

    private fun setupVolumeBar() {
        router?.let { router ->
            router.selectedRoute?.let { selectedRoute ->
                viewVolumeController?.setMediaController(selectedRoute)
            }
        }
    }

    private fun loadArt() {
        // An embedded bitmap takes precedence over the icon URI; with neither, the frame keeps its
        // current image.
        description?.let { description ->
            description.iconBitmap?.let { bitmap ->
                ivFrame?.setImageBitmap(bitmap)
            } ?: description.iconUri?.let { ivFrame?.loadImage(it.toString()) }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action: Int = event.action
        val keyCode: Int = event.keyCode

        // Both volume keys are consumed on down and up, so super never sees them, and only
        // ACTION_DOWN changes the volume, once per press.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    viewVolumeController?.volumeUp()
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    viewVolumeController?.volumeDown()
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    inner class MediaRouterCallback : MediaRouter.Callback() {
        /**
         * Route changes arrive here but update nothing; this object is the receiver for the
         * registration made on attach.
         */
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        }
    }

    inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onSessionDestroyed() {
            // Releases the controller the same way setMediaSession does, so a later
            // setMediaSession starts clean.
            if (mediaController != null) {
                controllerCallback?.let { mediaController?.unregisterCallback(it) }
                mediaController = null
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            // The qualified this is needed because the parameter shadows the field; no view is
            // updated from this.
            this@CastMediaRouteDynamicControllerDialog.state = state
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            description = metadata.description
            // New metadata refreshes the title and the toggle, but artwork is not reloaded here,
            // since loadArt is not called.
            updateMetadataViews()
        }
    }

    override fun dismiss() {
        // Clearing the binding after super.dismiss means any later read of binding throws.
        super.dismiss()
        _binding = null
    }
}
