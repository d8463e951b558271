/*
 * Keeps a MotionLayout's transition position across view state save and restore. On save it wraps
 * the parent state in a SaveState holding the start and end constraint set ids and the progress.
 * On restore it applies the parent state first, then that transition and progress, and finally
 * passes the restored progress to an optional RestoreListener.
 */
package com.prinoza.android.tveapps.component.motion

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout

open class SavingMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {
    override fun onSaveInstanceState(): Parcelable? {
        val saveState = SaveState(super.onSaveInstanceState())
        saveState.startState = getStartState()
        saveState.endState = getEndState()
        saveState.progress = getProgress()
        return saveState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The default restore runs only for states that are not a SaveState
        (state as? SaveState)?.also {
            super.onRestoreInstanceState(it.superState)
            // The transition is set before the progress so the restored progress applies to the
            // saved start and end pair, not to whatever transition is current.
            setTransition(it.startState, it.endState)
            setProgress(it.progress)
            restoreListener?.onStateRestored(it.progress)
        } ?: super.onRestoreInstanceState(state)
    }

    /**
     * Called once for each restore of a SaveState, after the progress has been applied; null means
     * no callback.
     */
    var restoreListener: RestoreListener? = null

    interface RestoreListener {
        fun onStateRestored(progress: Float)
    }

    @Suppress("DEPRECATION")
    class SaveState : BaseSavedState {
        var startState = 0
        var endState = 0
        var progress = 0f

        constructor(superState: Parcelable?) : super(superState)
        /**
         * Reads the fields in the order writeToParcel writes them, two ints then a float; changing
         * one order without the other mixes up the restored values.
         */
        constructor(source: Parcel) : super(source) {
            startState = source.readInt()
            endState = source.readInt()
            progress = source.readFloat()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(startState)
            out.writeInt(endState)
            out.writeFloat(progress)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SaveState> = object : Parcelable.Creator<SaveState> {
                override fun createFromParcel(source: Parcel): SaveState {
                    return SaveState(source)
                }

                override fun newArray(size: Int): Array<SaveState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
