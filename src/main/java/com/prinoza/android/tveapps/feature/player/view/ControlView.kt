/*
 * Extends ExoPlayer's PlayerControlView with a layout binding that adds title, episode, sponsor,
 * caption, cast, menu, window-size and close controls. The binding wraps the first child view,
 * which exists once the superclass constructor has run. The progress bar's scrub events are passed
 * to the optional Listener, with auto-hide paused while scrubbing. Play, pause and live-mode views
 * are hidden by setting their width and height to a size constant, and playerButtonSize is the
 * size they return to.
 */
package com.prinoza.android.tveapps.feature.player.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.databinding.ViewControlViewVodBinding
import com.prinoza.android.tveapps.feature.player.formatPlayerRemainingTime
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.TimeBar

class ControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerControlView(context, attrs) {
    val title get() = binding.tvTitle
    val episodeNumber get() = binding.tvEpisodeNumber
    val episodeTitle get() = binding.tvEpisodeTitle
    val chromeCast get() = binding.btnChromecast
    /**
     * It starts at the player_button_size dimension; showButtons(true) restores play and pause to
     * whatever this holds at that moment.
     */
    var playerButtonSize = getDimensionPixelSize(R.dimen.player_button_size)
    /**
     * The getter is true only when both rewind and fast forward are visible. The setter drives
     * those two through the superclass flags, but play and pause through their layout size.
     */
    var showButtons: Boolean
        get() = binding.exoFfwd.isVisible && binding.exoRew.isVisible
        set(value) {
            setShowRewindButton(value)
            setShowFastForwardButton(value)

            binding.exoPlay.updateLayoutParams { toggleVisibility(value) }
            binding.exoPause.updateLayoutParams { toggleVisibility(value) }

            // The sponsor views show only when the buttons are shown and a sponsor is set; for
            // example, true with sponsor "" keeps both hidden.
            val isSponsorAvailable = sponsor.isNotEmpty()
            binding.tvSponsorVc.isVisible = value && isSponsorAvailable
            binding.ivSponsorVc.isVisible = value && isSponsorAvailable
        }

    /**
     * If the layout has no ibCc view, the getter reads false and the setter does nothing.
     */
    var isCCAvailable: Boolean
        get() = binding.ibCc?.isVisible ?: false
        set(value) {
            binding.ibCc?.isVisible = value
        }

    /**
     * Sets both dimensions together; updateLayoutParams reassigns the params so the view lays out
     * again.
     */
    private fun ViewGroup.LayoutParams.toggleVisibility(isVisible: Boolean) {
        height = if (isVisible) playerButtonSize else CONSTRAIN_LAYOUT_ZERO_SIZE
        width = if (isVisible) playerButtonSize else CONSTRAIN_LAYOUT_ZERO_SIZE
    }

    /**
     * Updates the UI when live mode is enabled.
     * NOTE: There are two possible states of UI -
     * 1. 'Live-mode' is enabled : then updates the appropriate attrs
     * 2. 'Live-mode' is not enabled : then nothing is changed. Hence, the default
     * attr values are considered for UI
     */
    fun enableLiveTVMode(value: Boolean) {
        // False leaves everything as it is; this method never undoes live mode.
        if (!value) return

        // This is changed first so that a later showButtons(true) keeps play and pause at the
        // shrunk size.
        playerButtonSize = CONSTRAIN_LAYOUT_ZERO_SIZE
        binding.run {
            exoPlay.updateLayoutParams { toggleVisibility(false) }
            exoPause.updateLayoutParams { toggleVisibility(false) }
            exoRew.updateLayoutParams { toggleVisibility(false) }
            exoFfwd.updateLayoutParams { toggleVisibility(false) }
            exoProgress.updateLayoutParams { toggleVisibility(false) }
            tvTimeLeft.updateLayoutParams { toggleVisibility(false) }
        }
    }

    /**
     * Updates the remaining time label.
     */
    fun setRemainingTime(remainingTime: Long) {
        binding.tvTimeLeft.text = formatPlayerRemainingTime(remainingTime)
    }

    /**
     * Views are only hidden here; a label that is refilled later stays hidden, because nothing in
     * this class shows it again.
     */
    fun hideEmptyTextViews() {
        if (binding.tvEpisodeNumber?.text.isNullOrEmpty()) {
            binding.tvEpisodeNumber?.isVisible = false
        }
        if (binding.tvEpisodeTitle?.text.isNullOrEmpty()) {
            binding.tvEpisodeTitle?.isVisible = false
        }
    }

    fun setOnCcClickListener(onClick: () -> Unit) {
        binding.ibCc?.setOnClickListener {
            onClick()
        }
    }

    val menuButton: ImageButton? by lazy { binding.ibMenu }

    fun setMaximiseClickListener(onClick: () -> Unit) {
        binding.ibMaximise?.setOnClickListener {
            onClick()
        }
    }

    fun setMinimiseClickListener(onClick: () -> Unit) {
        binding.ibMinimize?.setOnClickListener {
            onClick()
        }
    }

    fun setCloseListener(onClick: () -> Unit) {
        binding.ivClose?.setOnClickListener {
            onClick()
            it.isEnabled = false //set the button not to be clickable to remove controls from view
        }
    }

    fun setOptionsClick(onClick: () -> Unit) {
        binding.ibMenu?.setOnClickListener {
            onClick()
        }
    }

    /**
     * Each cue point becomes an unplayed extra ad marker at that millisecond position; for
     * example, [30000, 90000] gives two markers with flags [false, false].
     */
    fun setCuePointsInMs(cuePoints: List<Long>) {
        setExtraAdGroupMarkers(
            cuePoints.toLongArray(),
            BooleanArray(cuePoints.size) { false }
        )
        // Both marker colours are white, so played and unplayed markers look the same.
        binding.exoProgress.setAdMarkerColor(Color.WHITE)
        binding.exoProgress.setPlayedAdMarkerColor(Color.WHITE)
    }

    fun setDuration(duration: Long) {
        binding.exoProgress.setDuration(duration)
    }

    interface Listener {
        fun onScrubStart() {}
        fun onScrubMove(position: Long) {}
        fun onScrubStop() {}
    }

    var listener: Listener? = null

    /**
     * Accessors above this use it only when called, after construction has set it.
     */
    private val binding: ViewControlViewVodBinding =
        ViewControlViewVodBinding.bind(this[0] as ViewGroup).apply {
            exoProgress.addListener(object : TimeBar.OnScrubListener {
                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                    // A timeout of 0 stops the controls from auto-hiding during the scrub, and
                    // onScrubStop restores the default.
                    setShowTimeoutMs(0)
                    listener?.onScrubStart()
                }

                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    listener?.onScrubMove(position)
                }

                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                    setShowTimeoutMs(DEFAULT_SHOW_TIMEOUT_MS)
                    listener?.onScrubStop()
                }
            })

            // Buttons are hidden while the time bar is touched and shown again on release.
            exoProgress.setOnTouchListener { _, event ->
                showButtons = event.action == MotionEvent.ACTION_UP ||
                    event.action == MotionEvent.ACTION_CANCEL
                // Returning false leaves the event unconsumed, so the time bar still handles the
                // scrub itself.
                false
            }
        }

    /**
     * Setting a value updates the label and logo visibility even while the buttons are hidden,
     * then passes the value to loadImage as the logo source.
     */
    var sponsor: String = ""
        set(value) {
            field = value
            val isSponsorAvailable = value.isNotEmpty()
            binding.tvSponsorVc.isVisible = isSponsorAvailable
            binding.ivSponsorVc.isVisible = isSponsorAvailable

            binding.ivSponsorVc.loadImage(value)
        }

    /**
     * The caption on/off state is held as the selected flag of ibCc, and reads false when that
     * view is absent.
     */
    var isCcEnabled: Boolean
        get() = binding.ibCc?.isSelected ?: false
        set(value) {
            binding.ibCc?.isSelected = value
        }

    companion object {
        // XML layout indicator
        private const val CONSTRAIN_LAYOUT_ZERO_SIZE = -2 - 1
    }
}
