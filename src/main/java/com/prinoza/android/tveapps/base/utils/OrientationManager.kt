/*
 * Turns raw sensor angles from OrientationEventListener into ActivityInfo screen-orientation
 * values and reports each real change to one listener. onOrientationChanged switches between
 * portrait, landscape and reverse landscape when the angle crosses set thresholds, comparing each
 * reading with the last accepted one. toLandscape and toPortrait force an orientation and set a
 * lock flag. While a lock is set, angle-based switching is skipped until the device is turned into
 * the range that clears it. Every change goes through the orientation setter, which drops repeated
 * values.
 */
package com.prinoza.android.tveapps.base.utils

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.OrientationEventListener

import androidx.annotation.IntDef

class OrientationManager(private val context: Context) : OrientationEventListener(context) {

    @IntDef(
        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_USER,
        ActivityInfo.SCREEN_ORIENTATION_BEHIND,
        ActivityInfo.SCREEN_ORIENTATION_SENSOR,
        ActivityInfo.SCREEN_ORIENTATION_NOSENSOR,
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_FULL_USER,
        ActivityInfo.SCREEN_ORIENTATION_LOCKED
    )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ScreenOrientation

    interface OrientationChangeListener {
        fun onOrientationChanged(@ScreenOrientation newOrientation: Int)
    }

    /**
     * Lock flags set by toLandscape/toPortrait. At most one is true, and either one disables the
     * threshold switching.
     */
    private var isLandscapeOn = false
    private var isPortraitOn = false
    /**
     * Starts at 0. The threshold checks need the previous reading to spot a crossing, so it is
     * updated at the end of every reading not rejected by the early return.
     */
    private var previousAngle: Int = 0

    /**
     * When false, readings return before previousAngle is updated, so the first reading after
     * re-enabling is compared with the last angle seen while enabled.
     */
    var autoRotateEnable = true

    @ScreenOrientation
    var orientation: Int = toActivityInfo(context.resources.configuration.orientation)
        set(value) {
            // Skipping equal values means the listener fires once per actual change, even though
            // onOrientationChanged may assign the same value again and again.
            if (field == value) return
            field = value
            orientationChangeListener?.onOrientationChanged(value)
        }

    var orientationChangeListener: OrientationChangeListener? = null

    override fun onOrientationChanged(newAngle: Int) {
        // ORIENTATION_UNKNOWN comes in when the device lies roughly flat. Otherwise angles run
        // from 0 to 359.
        if (newAngle == ORIENTATION_UNKNOWN || autoRotateEnable.not()) return

        // UNSPECIFIED appears when the configuration orientation was neither portrait nor
        // landscape, so it is read again from the current configuration.
        if (this.orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            this.orientation = toActivityInfo(context.resources.configuration.orientation)
        }
        if (isPortraitOn.not() && isLandscapeOn.not()) {
            // region Portrait/Landscape behavior


            if (isLandscape(this@OrientationManager.orientation)) {

                // Back to portrait when the angle crosses 10 downward, e.g. 15 then 8, or moves
                // from 271..349 to 350 or more, e.g. 300 then 355.
                if (previousAngle > 10 && newAngle <= 10 || previousAngle in 271..349 && newAngle >= 350) {
                    this@OrientationManager.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                // These checks see the value just set above. After a switch to portrait neither
                // fires on the same reading. SENSOR_LANDSCAPE, which toActivityInfo produces,
                // matches neither check, so from that value only the portrait rule applies.
                if (this@OrientationManager.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    && isLandscape(
                        previousAngle,
                        newAngle
                    )
                ) {
                    this@OrientationManager.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                // No reading can trigger both flips. isLandscape needs previous above 280 and
                // isReverseLandscape needs previous below 90.
                if (this@OrientationManager.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    && isReverseLandscape(
                        previousAngle,
                        newAngle
                    )
                ) {
                    this@OrientationManager.orientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            } else if (isPortrait(this@OrientationManager.orientation)) {
                // From portrait, e.g. 80 then 95 gives reverse landscape, and 290 then 275 gives
                // landscape.
                if (isReverseLandscape(
                        previousAngle,
                        newAngle
                    )
                ) {
                    this@OrientationManager.orientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
                if (isLandscape(
                        previousAngle,
                        newAngle
                    )
                ) {
                    this@OrientationManager.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            // endregion
        }

        // region Going Portrait behavior

        if (isPortraitOn) {
            // Portrait lock clears once the angle is in 0..90 or 270..360, e.g. 45 clears it and
            // 180 keeps it.
            isPortraitOn = !((newAngle in 0..90) || (newAngle in 270..360))
        }

        // endregion

        // region Going Landscape behavior

        if (isLandscapeOn) {
            // Landscape lock clears once the angle is in 91..269, e.g. 200 clears it and 300 keeps
            // it.
            isLandscapeOn = !(newAngle in 91..269)
        }

        // endregion

        previousAngle = newAngle
    }

    /**
     * Clears the other lock first so only one is active. The assignment goes through the setter,
     * so the listener hears it only if the value differs.
     */
    fun toLandscape() {
        isLandscapeOn = true
        isPortraitOn = false
        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun toPortrait() {
        isPortraitOn = true
        isLandscapeOn = false
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun isLandscape(orientation: Int): Boolean =
        orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE

    /**
     * True when the angle crosses 280 downward but stays above 180, e.g. 290 to 275 is true and
     * 290 to 170 is false.
     */
    private fun isLandscape(prewAngle: Int, newAngle: Int): Boolean =
        prewAngle > 280 && newAngle <= 280 && newAngle > 180

    private fun isPortrait(orientation: Int): Boolean =
        orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

    /**
     * True when the angle crosses 90 upward and lands in 90..270, e.g. 85 to 95.
     */
    private fun isReverseLandscape(prewAngle: Int, newAngle: Int): Boolean =
        prewAngle < 90 && newAngle >= 90 && newAngle <= 270


    companion object {

        @ScreenOrientation
        fun toActivityInfo(orientation: Int): Int =
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Landscape maps to SENSOR_LANDSCAPE, not LANDSCAPE, which affects the landscape
                // branch checks in onOrientationChanged.
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

        fun toDebugString(@ScreenOrientation activityInfo: Int): String {
            // Any value outside 0..14, including UNSPECIFIED, falls to the last branch.
            return when (activityInfo) {
                0 -> "SCREEN_ORIENTATION_LANDSCAPE"
                1 -> "SCREEN_ORIENTATION_PORTRAIT"
                2 -> "SCREEN_ORIENTATION_USER"
                3 -> "SCREEN_ORIENTATION_BEHIND"
                4 -> "SCREEN_ORIENTATION_SENSOR"
                5 -> "SCREEN_ORIENTATION_NOSENSOR"
                6 -> "SCREEN_ORIENTATION_SENSOR_LANDSCAPE"
                7 -> "SCREEN_ORIENTATION_SENSOR_PORTRAIT"
                8 -> "SCREEN_ORIENTATION_REVERSE_LANDSCAPE"
                9 -> "SCREEN_ORIENTATION_REVERSE_PORTRAIT"
                10 -> "SCREEN_ORIENTATION_FULL_SENSOR"
                11 -> "SCREEN_ORIENTATION_USER_LANDSCAPE"
                12 -> "SCREEN_ORIENTATION_USER_PORTRAIT"
                13 -> "SCREEN_ORIENTATION_FULL_USER"
                14 -> "SCREEN_ORIENTATION_LOCKED"
                else -> "SCREEN_ORIENTATION_UNSPECIFIED"
            }
        }
    }
}
