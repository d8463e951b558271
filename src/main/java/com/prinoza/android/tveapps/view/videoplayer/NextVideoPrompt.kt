package com.prinoza.android.tveapps.view.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.prinoza.lifetime.watch.R
import graphql.core.model.Video

class NextVideoPrompt @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  init {
    LayoutInflater.from(context).inflate(R.layout.view_next_video_prompt, this, true)

    findViewById<View>(R.id.prompt_button).setOnClickListener {
      callback?.onPlayNext()
    }
    findViewById<View>(R.id.prompt_close).setOnClickListener {
      callback?.onClose()
    }
  }

  interface PromptListener {
    fun onPlayNext()
    fun onClose()
    fun onDismiss()
  }

  private val dragCallback = DragCallback()
  val viewDragHelper: ViewDragHelper = ViewDragHelper.create(this, dragCallback)

  internal var dragDismissThreshold: Float = .5f

  var callback: PromptListener? = null

  internal var alphaStartSwipeDistance: Float = 0f

  internal var alphaEndSwipeDistance: Float = 0.5f

  /**
   * These lookups run after the init block has inflated the layout; declaring them above init
   * would leave them without views.
   */
  private val titleView: TextView = findViewById(R.id.prompt_title)
  private val episodeView: TextView = findViewById(R.id.prompt_episode)
  private val seriesView: TextView = findViewById(R.id.prompt_series)

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // Returning true keeps every event of the gesture flowing to the drag helper.
    return viewDragHelper.shouldInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    viewDragHelper.processTouchEvent(event)
    return true
  }

  private fun clampInt(value: Int, low: Int, high: Int): Int {
    return Math.min(Math.max(value, low), high)
  }

  private fun clampFloat(value: Float, low: Float, high: Float): Float {
    return Math.min(Math.max(value, low), high)
  }

  fun setNextVideo(video: Video) {
    seriesView.text = video.series?.title
    episodeView.text = context.getString(R.string.continuous_play_episode_number, video.tvSeasonNumber, video.tvSeasonEpisodeNumber)
    titleView.text = video.title
  }

  /**
   * Returns the position of [value] between [startValue] and [endValue] as a fraction.
   * For example, a value of 0.2 in the range 0 to 1 gives 0.2.
   */
  private fun fractionBetween(startValue: Float, endValue: Float, value: Float): Float {
    // Callers pass a value strictly between the bounds, so startValue never equals endValue here.
    return (value - startValue) / (endValue - startValue)
  }

  private inner class DragCallback : ViewDragHelper.Callback() {
    private val invalidPointerId = -1
    private var startLeft: Int = 0
    private var activePointerId = invalidPointerId

    private fun isDismissGesture(child: View, xvel: Float): Boolean {
      // Any leftward fling dismisses and a rightward fling never does. With no fling, the distance
      // decides: width 300 and threshold 0.5 need at least 150px.
      if (xvel != 0f) {
        if (xvel < 0) {
          // If the X velocity is not 0 and negative then its to the left and
          // thus a dismiss
          return true
        }
      } else {
        val value = Math.abs(child.left - startLeft)
        val threshold = Math.round(child.width * dragDismissThreshold)

        if (value >= threshold) {
          // The drag exceeded the dismiss threshold, so dismiss it
          return true
        }
      }

      return false
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
      // The view moves at most one width to the left of where the drag began and never right of
      // it.
      val min = startLeft - child.width
      val max = startLeft
      return clampInt(left, min, max)
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
      return child.top
    }

    /**
     * A range above zero lets the helper treat horizontal moves as drags.
     */
    override fun getViewHorizontalDragRange(child: View): Int {
      return child.width
    }

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
      // Only one pointer drags at a time; onViewReleased resets the ID so the next touch can
      // capture.
      if (activePointerId == invalidPointerId) {
        return true
      }

      return false
    }

    override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
      this.activePointerId = activePointerId
      this.startLeft = capturedChild.left
      // Caught the dragging view, disallow the parent to intercept touch events
      capturedChild.parent?.requestDisallowInterceptTouchEvent(true)
    }

    override fun onViewPositionChanged(child: View, left: Int, top: Int, dx: Int, dy: Int) {
      // Fade bounds are fractions of the width measured leftward from the start. For example,
      // start 0, width 400 and the defaults give 0px and -200px.
      val startAlphaSwipe = startLeft - child.width * alphaStartSwipeDistance
      val endAlphaSwipe = startLeft - child.width * alphaEndSwipeDistance

      if (left >= startAlphaSwipe) {
        // Fully opaque
        child.alpha = 1f
      } else if (left <= endAlphaSwipe) {
        // Fully transparent
        child.alpha = 0f
      } else {
        // Value between views
        val fractionAnimated = fractionBetween(startAlphaSwipe, endAlphaSwipe, left.toFloat())
        // This yields 1 minus the fraction, e.g. left -50 between 0 and -200 gives alpha 0.75.
        child.alpha = clampFloat(0f, 1f - fractionAnimated, 1f)
      }
    }

    override fun onViewReleased(child: View, xvel: Float, yvel: Float) {
      activePointerId = invalidPointerId
      var finalLeft = startLeft
      val startingLeft = startLeft
      val childWidth = child.width

      val dismiss = isDismissGesture(child, xvel)
      if (dismiss) {
        // Dismiss gesture detected, so settle the view one width past its start on the drag side
        if (child.left < startingLeft) {
          finalLeft = startingLeft - childWidth
        } else {
          finalLeft = startingLeft + childWidth
        }
      }

      // When the view is not yet at the target, settling is driven frame by frame. Otherwise a
      // dismiss is reported at once.
      if (viewDragHelper.settleCapturedViewAt(finalLeft, child.top)) {
        ViewCompat.postOnAnimation(child, SettleRunnable(child, dismiss))
      } else if (dismiss) {
        callback?.onDismiss()
      }
    }
  }

  private inner class SettleRunnable internal constructor(
    private val view: View,
    private val dismiss: Boolean
  ) : Runnable {

    override fun run() {
      val scroller = viewDragHelper

      // onDismiss fires only after settling has finished.
      if (scroller.continueSettling(true)) {
        // Post ourselves up if we're still settling
        ViewCompat.postOnAnimation(view, this)
      } else if (dismiss) {
        callback?.onDismiss()
      }
    }
  }
}
