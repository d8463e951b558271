package videoplayer.subtitles

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * Turns the text tracks of the playing stream on and off. Captions with no language tag count
 * as selectable, since HLS streams often carry them so.
 */
class ClosedCaptionToggle(private val trackSelector: DefaultTrackSelector) {

    fun show() = setTextDisabled(false)

    fun hide() = setTextDisabled(true)

    private fun setTextDisabled(disabled: Boolean) {
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, disabled)
                .setSelectUndeterminedTextLanguage(!disabled)
        )
    }
}
