/*
 * A custom View that paints a round download button whose look depends on a sealed State: a
 * background disc, a white ring for Initial, a filled pie wedge for the states that carry a
 * percent, and a centred icon on top. Callers pass a new State to setState, which rebuilds the
 * three Paint objects and schedules a redraw. onDraw then reads the same state field to choose
 * what to draw. The State types implement Parcelable by hand: the singleton states write one
 * marker int, and ProgressState and its subclasses write only their percent.
 */
package com.prinoza.android.tveapps.component.button.downloads

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getColor
import com.prinoza.android.tveapps.base.utils.extentions.getDimension
import com.prinoza.android.tveapps.base.utils.extentions.getDrawable

class DownloadView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : View(context, attr) {
    /**
     * Fills the pie wedge that shows progress; its colour does not depend on state.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fills the full disc behind everything else; its colour is the only paint setting that
     * changes with state.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Used both as the ring's stroke width and as the amount the ring's radius is pulled in from
     * the edge.
     */
    private val strokeWidth = getDimension(R.dimen.download_btn_stroke_width)
    /**
     * Read by onDraw and setupBackgroundPaint, so it must be assigned before the paints are
     * rebuilt.
     */
    private var state: State = State.Initial

    init {
        setupStrokePaint()
        setupBackgroundPaint()
        setupProgressPaint()
    }

    /**
     * Stores the new state, rebuilds the paints from it and asks for a redraw; postInvalidate is
     * the variant of invalidate that may be called off the UI thread.
     */
    fun setState(state: State) {
        this.state = state

        setupStrokePaint()
        setupBackgroundPaint()
        setupProgressPaint()

        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Copied into a local so the smart casts in the checks below hold, since the property is a
        // mutable var.
        val myState = this.state
        // Both centre coordinates and the radius come from the width alone, so the disc spans the
        // view's width.
        val cx = width / 2
        val cy = width / 2
        val radius = (width / 2).toFloat()

        canvas.drawCircle(cx.toFloat(), cy.toFloat(), radius, backgroundPaint)

        if (myState is State.Initial) {
            // The stroke is centred on its path, so with width w the ring covers the band from
            // radius - 1.5w to radius - 0.5w.
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), radius - strokeWidth, strokePaint)
        }

        if (myState is ProgressState) {
            // Example: percent 25 gives 360 * 25 / 100 = 90 degrees. The wedge starts at the 3
            // o'clock position and sweeps clockwise, and useCenter = true closes it into a pie
            // slice.
            val angle: Float = 360f * myState.percent / 100
            canvas.drawArc(
                0f,
                0f,
                width.toFloat(),
                width.toFloat(),
                0f,
                angle,
                true,
                progressPaint
            )
        }

        // Only a bare ProgressState that is neither Paused nor Progress reaches the else branch,
        // which throws IllegalStateException.
        val iconRes = when (myState) {
            is State.Completed -> R.drawable.ic_check
            is State.Error -> R.drawable.ic_error
            is State.Initial, is State.Progress, is State.Pending -> R.drawable.ic_download
            is State.Paused -> R.drawable.ic_pause
            else -> error("Invalid state")
        }

        val icon = getDrawable(iconRes)?.apply {
            // Pending shares the download icon with Initial and Progress but gets its own gray200
            // tint. The else branch leaves a bare ProgressState untinted.
            when (myState) {
                is State.Initial, is State.Completed, is State.Error -> setTint(getColor(R.color.white))
                is State.Paused, is State.Progress -> setTint(getColor(R.color.download_icon_default_color))
                is State.Pending -> setTint(getColor(R.color.gray200))
                else -> Unit
            }
        }
        // A null drawable throws here. Integer halving centres the icon: a 24 px icon in a 48 px
        // view gets the bounds 12 to 36.
        val xStart = cx - icon!!.intrinsicWidth / 2
        val xEnd = cx + icon.intrinsicWidth / 2
        val yStart = cy - icon.intrinsicHeight / 2
        val yEnd = cy + icon.intrinsicHeight / 2
        icon.setBounds(xStart, yStart, xEnd, yEnd)
        icon.draw(canvas)
    }

    private fun setupStrokePaint() {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = getColor(R.color.white)
    }

    private fun setupProgressPaint() {
        progressPaint.style = Paint.Style.FILL
        progressPaint.color = getColor(R.color.primary)
    }

    private fun setupBackgroundPaint() {
        backgroundPaint.style = Paint.Style.FILL
        // Initial is transparent so only the white ring shows. Pending, Paused and Progress all
        // fall through to gray700.
        backgroundPaint.color = getColor(
            when (state) {
                is State.Initial -> R.color.transparent
                is State.Completed -> R.color.download_success_color
                is State.Error -> R.color.red
                else -> R.color.gray700
            }
        )
    }

    /**
     * Every case is either a singleton object or a ProgressState subclass, which is what lets the
     * when expressions in onDraw match on type.
     */
    sealed class State : Parcelable {
        object Pending : State() {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The singleton carries no data. It writes the marker int 1, and createFromParcel
                // reads that int back and discards it so the parcel stays aligned.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Pending> {
                override fun createFromParcel(parcel: Parcel): Pending {
                    // Returns the same singleton instance instead of building a new one.
                    parcel.readInt()
                    return Pending
                }

                override fun newArray(size: Int): Array<Pending?> = arrayOfNulls(size)
            }
        }

        object Initial : State() {
            @JvmField
            val CREATOR: Parcelable.Creator<Initial> = object : Parcelable.Creator<Initial> {
                override fun createFromParcel(parcel: Parcel): Initial {
                    parcel.readInt()
                    return Initial
                }

                override fun newArray(size: Int): Array<Initial?> = arrayOfNulls(size)
            }

            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        object Completed : State() {
            @JvmField
            val CREATOR: Parcelable.Creator<Completed> = object : Parcelable.Creator<Completed> {
                override fun createFromParcel(parcel: Parcel): Completed {
                    parcel.readInt()
                    return Completed
                }

                override fun newArray(size: Int): Array<Completed?> = arrayOfNulls(size)
            }

            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        object Error : State() {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
                override fun createFromParcel(parcel: Parcel): Error {
                    parcel.readInt()
                    return Error
                }

                override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
            }

            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        /**
         * Parcelled through the writeToParcel it inherits from ProgressState, which writes only
         * the percent. Its own CREATOR reads that int back into a new Paused.
         */
        class Paused(percent: Int) : ProgressState(percent) {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Paused> {
                    override fun createFromParcel(parcel: Parcel) = Paused(parcel.readInt())
                    override fun newArray(size: Int): Array<Paused?> = arrayOfNulls(size)
                }
            }
        }

        class Progress(percent: Int) : ProgressState(percent) {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Progress> {
                    override fun createFromParcel(parcel: Parcel) = Progress(parcel.readInt())
                    override fun newArray(size: Int): Array<Progress?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds the percent that onDraw turns into the wedge angle. Both Paused and Progress subclass
     * it, so the progress wedge appears for either.
     */
    open class ProgressState(val percent: Int) : State() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProgressState> {
                override fun createFromParcel(parcel: Parcel) = ProgressState(parcel.readInt())
                override fun newArray(size: Int): Array<ProgressState?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        /**
         * Writes only the percent. The concrete type is restored by whichever CREATOR reads the
         * parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(percent)
        }
    }
}
