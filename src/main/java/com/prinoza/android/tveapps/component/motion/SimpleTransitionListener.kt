/*
 * Turns MotionLayout's four callbacks into two shorter ones. Change forwards only the progress,
 * completion forwards only the end state id, and start and trigger are dropped.
 */
package com.prinoza.android.tveapps.component.motion

import androidx.constraintlayout.motion.widget.MotionLayout

/** A MotionLayout listener that only hears progress and completion; every call defaults to nothing. */
interface SimpleTransitionListener : MotionLayout.TransitionListener {
    fun onTransitionChange(progress: Float) = Unit
    fun onTransitionCompleted(currentId: Int) = Unit

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit
    /**
     * Implementers override the one-argument version; overriding this one bypasses that
     * forwarding.
     */
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) =
        onTransitionChange(progress)
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) = onTransitionCompleted(currentId)
    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
