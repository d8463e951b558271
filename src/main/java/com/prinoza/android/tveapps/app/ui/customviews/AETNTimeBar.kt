package com.prinoza.android.tveapps.app.ui.customviews

import aetn.android.dralavel.player.CuePoint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.prinoza.lifetime.watch.R
import player.res.attrs.styleable.StyleableAttrs
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A customized time bar that represents the playback progress.
 */
class AETNTimeBar @JvmOverloads constructor (context: Context, attr: AttributeSet): AETNDefaultTimeBar(context, attr) {

    /**
     * The default corner radius for scrubber and duration box.
     */
    private val DEFAULT_BOX_CORNER = 5f

    /**
     * The color of the duration text.
     */
    @ColorInt private var textColor: Int = 0

    /**
     * The background color of the duration box.
     */
    @ColorInt private var boxBackgroundColor: Int = 0

    /**
     * The paint for the background of the duration box.
     */
    private val boxPaint = Paint()

    /**
     * The resource id for the text typeface font.
     */
    @FontRes private var textFontResId: Int = 0

    /**
     * The text size of the duration text.
     */
    private var fontSize: Float = 0f

    /**
     * The text paint that draws the duration text.
     */
    private val textPaint = Paint()

    /**
     * The height of the duration box.
     */
    private var boxHeight: Float = 0f

    /**
     * The width of the duration box.
     */
    private var boxWidth: Float = 0f

    /**
     * The half width of the duration box width.
     */
    private var boxHalfWidth: Float = 0f

    /**
     * The positions of duration box along x position.
     */
    private var centerX: Float = 0f

    /**
     * The paint for the cue point markers.
     */
    private val cuePaint = Paint()

    /**
     * The boundary rect for the duration box.
     */
    private val boxBounds = RectF()

    /**
     * The boundary rect for the duration text.
     */
    private val textBounds = Rect()

    /**
     * Set only while a touch is moving, so the duration box shows during a drag and hides on down,
     * up or cancel.
     */
    private var shouldDrawDuration: Boolean = false

    /**
     * Empty by default. setCuePoints replaces the whole list.
     */
    private var cuePoints: List<CuePoint> = listOf()

    /**
     * Center duration box over seek bar thumb.
     */
    private fun centerThumb() {
        // Clamps the box inside the view: its left edge stops at 0 and its right edge at width
        // minus right padding. With width 400, half width 40, padding 10 and a touch at 380,
        // centerX becomes 350.
        centerX = getTouchPosition().x.toFloat()
        if (centerX < boxHalfWidth) {
            centerX = boxHalfWidth
        } else if (centerX + boxHalfWidth + paddingRight > width) {
            centerX = width - boxHalfWidth - paddingRight
        }
    }

    /**
     * Formats [value] with the given [stringFormat] in the US locale.
     */
    private fun createStringForTime(stringFormat: String, value: Long): String {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, stringFormat, value)
    }

    /**
     * Draw the duration box.
     */
    private fun drawDurationBox(canvas: Canvas) {
        boxBounds.left = centerX - boxHalfWidth
        boxBounds.right = centerX + boxHalfWidth
        canvas.drawRoundRect(boxBounds, DEFAULT_BOX_CORNER, DEFAULT_BOX_CORNER, boxPaint)
    }

    /**
     * Draw the duration text at the center of the duration box.
     */
    private fun drawDurationText(canvas: Canvas) {
        // Shows the time at the scrub position: the whole seconds of the duration times the scrub
        // fraction. A duration of 125000 ms at fraction 0.5 gives 62 s, shown as 01:02.
        val durationText = parseDurationInSeconds(TimeUnit.MILLISECONDS.toSeconds(duration).times(percentProgress()).toLong())
        textPaint.getTextBounds(durationText, 0, durationText.length, textBounds)
        // Adding half the glyph height to the box center puts the baseline so the text sits
        // vertically centered.
        val textY = boxBounds.centerY() + textBounds.height() / 2
        // Half the advance width. Drawing from centerX minus this centers the text horizontally.
        val textWidth = textPaint.measureText(durationText) / 2
        canvas.drawText(durationText, centerX - textWidth, textY, textPaint)
    }

    /**
     * Gets the xml attributes for the duration view.
     *
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    private fun getAttributes(attrs: AttributeSet) {
        // Indexes 0 to 5 are positions in the SeekBarDecorator styleable array. Each read falls
        // back to a resource default when the attribute is absent.
        val styles = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.SeekBarDecorator,
            0, 0
        )

        fontSize = styles.getDimension(
            3,
            styles.resources.getDimension(R.dimen.player_duration_text_size)
        )

        boxHeight = styles.getDimension(
            4,
            styles.resources.getDimension(R.dimen.player_duration_box_height)
        )

        boxWidth = styles.getDimension(
            5,
            styles.resources.getDimension(R.dimen.player_duration_box_width)
        )
        boxHalfWidth = boxWidth / 2

        boxBackgroundColor =
            styles.getColor(0, ContextCompat.getColor(context, R.color.white))

        textColor =
            styles.getColor(1, ContextCompat.getColor(context, R.color.player_duration_text))

        // The font is read as an integer resource id. When it is unset, the default font resource
        // is used.
        textFontResId = styles.getResourceId(
            2,
            R.font.opensans_semibold
        )
        // The typed array must be recycled after the last read and not used afterwards.
        styles.recycle()
    }

    /**
     * Get the duration in "[hh:]mm:ss" format.
     */
    private fun parseDurationInSeconds(duration: Long): String {

        // Splits seconds into parts. 3725 gives 1 h, 2 min and 5 s, shown as 01:02:05.
        val hours = TimeUnit.SECONDS.toHours(duration)
        val minutes = TimeUnit.SECONDS.toMinutes(duration - TimeUnit.HOURS.toSeconds(hours))
        val seconds = duration - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes))
        val stringBuilder = StringBuilder()
        // The hours field appears only when there is at least one full hour, so 125 gives 02:05.
        if (TimeUnit.SECONDS.toHours(duration) > 0) {
            stringBuilder.append(createStringForTime("%02d", hours))
            stringBuilder.append(":")
        }
        stringBuilder.append(createStringForTime("%02d", minutes))
            .append(":")
            .append(createStringForTime("%02d", seconds))
        return stringBuilder.toString()
    }

    /**
     * Get the time progress in percentage (%).
     */
    private fun percentProgress(): Float {
        // Both values are truncated to whole seconds before dividing. A duration under one second
        // returns 0 instead of an infinite or NaN fraction.
        val progress = TimeUnit.MILLISECONDS.toSeconds(scrubPosition)
        val duration = TimeUnit.MILLISECONDS.toSeconds(duration)
        return if (duration > 0) {
            progress.toFloat() / duration
        } else 0f
    }

    /**
     * Sets the boundary properties of duration box.
     */
    private fun setBoxBoundsProperties() {
        // The box sits at the top of the padded area. Only left and right change per frame, in
        // drawDurationBox.
        boxBounds.top = 0f
        boxBounds.bottom = boxHeight
        boxHalfWidth = boxWidth / 2
    }

    /**
     * Sets the paint properties of duration box.
     */
    private fun setBoxPaintProperties() {
        boxPaint.apply {
            isAntiAlias = true
            color = boxBackgroundColor
        }
    }

    /**
     * Cue markers use the same color as the duration box background.
     */
    private fun setCuePointPaint() {
        cuePaint.apply {
            isAntiAlias = true
            color = boxBackgroundColor
        }
    }

    /**
     * Sets the paint properties of duration text.
     */
    private fun setTextPaintProperties() {
        textPaint.apply {
            isAntiAlias = true
            color = textColor
            // Font loading is skipped in the layout editor preview, which leaves the default
            // typeface.
            if (!isInEditMode) {
                typeface = ResourcesCompat.getFont(context, textFontResId)
            }
            style = Paint.Style.FILL
            textSize = fontSize
        }
    }

    /**
     * Returns the preferred delay, in milliseconds, before the next position
     * update.
     */
    override fun getPreferredUpdateDelay(): Long {
        // Updates once per second, matching the whole-second text in the duration box.
        return 1000L
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing extra is drawn until the duration is positive. This also guards the division by
        // duration below.
        if (duration <= 0) return

        val radius = progressBar.height() / 2

        for (cue in cuePoints) {
            // Maps the cue proportionally onto the bar width, then shifts it left by the radius. A
            // cue at 30000 of a 120000 duration on a 400 px bar gives 100 minus the radius.
            val x = (cue.position() * progressBar.width() / duration).toInt() - radius
            canvas.drawCircle(
                (progressBar.left + x).toFloat(),
                progressBar.centerY().toFloat(),
                progressBar.height() / 2f,
                cuePaint)
        }

        if (shouldDrawDuration) {
            // The padding translation is saved and restored so it does not leak into later drawing
            // on this canvas.
            val saveCount = canvas.save()
            canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
            // Recomputed every frame, before the box and the text read centerX.
            centerThumb()
            drawDurationBox(canvas) // Draw duration box
            drawDurationText(canvas) // Draw duration text
            canvas.restoreToCount(saveCount)
        }

    }

    // User interaction

    override fun onTouchEvent(event: MotionEvent): Boolean {
        shouldDrawDuration = event.action == MotionEvent.ACTION_MOVE
        return super.onTouchEvent(event)
    }

    /**
     * This block follows the property initializers, so the paints and rects already exist.
     * Attributes must be read before the paints and bounds copy their values.
     */
    init {
        getAttributes(attr)
        setBoxPaintProperties()
        setTextPaintProperties()
        setBoxBoundsProperties()
        setCuePointPaint()
    }

    fun setCuePoints(cuePoints: List<CuePoint>) {
        this.cuePoints = cuePoints
        // Redraws at once so new markers appear without waiting for a position update.
        invalidate()
    }

}
