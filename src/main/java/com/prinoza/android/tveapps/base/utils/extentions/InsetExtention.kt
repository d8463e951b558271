package com.prinoza.android.tveapps.base.utils.extentions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Set paddings appropriate for the system bar insets for a view.
 *
 * @see ViewCompat.setOnApplyWindowInsetsListener
 */
fun View.applyOnlyPaddingSystemWindows(
    applyLeft: Boolean = false,
    applyTop: Boolean = false,
    applyRight: Boolean = false,
    applyBottom: Boolean = false
) {
    doOnApplyWindowInsets { v, insets, padding ->
        val systemWindowInsetLeft = if (applyLeft) insets.left else 0
        val systemWindowInsetTop = if (applyTop) insets.top else 0
        val systemWindowInsetRight = if (applyRight) insets.right else 0
        val systemWindowInsetBottom = if (applyBottom) insets.bottom else 0
        v.setPadding(
            padding.left + systemWindowInsetLeft,
            padding.top + systemWindowInsetTop,
            padding.right + systemWindowInsetRight,
            padding.bottom + systemWindowInsetBottom
        )
    }
}

/**
 * Set margins appropriate for the system bar insets for a view.
 *
 * @see ViewCompat.setOnApplyWindowInsetsListener
 */
fun View.applyOnlyMarginSystemWindows(
    applyLeft: Boolean = false,
    applyTop: Boolean = false,
    applyRight: Boolean = false,
    applyBottom: Boolean = false
) {
    doOnApplyMarginWindowInsets { v, insets, margins ->
        val systemWindowInsetLeft = if (applyLeft) insets.left else 0
        val systemWindowInsetTop = if (applyTop) insets.top else 0
        val systemWindowInsetRight = if (applyRight) insets.right else 0
        val systemWindowInsetBottom = if (applyBottom) insets.bottom else 0
        // Requires margin layout params; any other type makes this cast throw.
        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(
            margins.left + systemWindowInsetLeft,
            margins.top + systemWindowInsetTop,
            margins.right + systemWindowInsetRight,
            margins.bottom + systemWindowInsetBottom
        )
        // Reassigning the params requests a new layout, so the changed margins take effect.
        v.layoutParams = lp
    }
}

/**
 * Let the activity's window draw behind the system bars.
 */
fun Activity.applyEdgeToEdge() {
    // With false, content is laid out under the system bars and views must apply insets
    // themselves.
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

/**
 * Set an extension on a [View] that gives you the view,
 * the system bar [Insets], and the initial paddings of the view.
 *
 * @param consume Whether to consume the insets (so that they do not propagate further).
 */
fun View.doOnApplyWindowInsets(
    consume: Boolean = false,
    f: (View, Insets, Initial) -> Unit
) {
    // Padding is captured once, before any insets arrive, so each dispatch adds insets to the
    // original value instead of stacking. With 16px top padding and a 24px inset, every pass sets
    // 40, never 64.
    val initialPadding = recordInitialPaddingForView(this)
    // A view holds a single insets listener, so calling both the padding and margin variants on
    // one view leaves only the later one active.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        f(this, insets.getInsets(WindowInsetsCompat.Type.systemBars()), initialPadding)
        // Returning the insets unconsumed lets child and sibling views receive them too.
        if (consume) WindowInsetsCompat.CONSUMED else insets
    }
    // Insets are only dispatched to attached views, so a request made before attachment is
    // deferred.
    requestApplyInsetsWhenAttached()
}

/**
 * Set an extension on a [View] that gives you the view,
 * the system bar [Insets], and the initial margins of the view.
 *
 * @param consume Whether to consume the insets (so that they do not propagate further).
 */
fun View.doOnApplyMarginWindowInsets(
    consume: Boolean = false,
    f: (View, Insets, Initial) -> Unit
) {
    // Captured once like the padding, so repeated dispatches do not stack insets onto margins
    // already adjusted.
    val initialMargin = recordInitialMarginForView(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        f(this, insets.getInsets(WindowInsetsCompat.Type.systemBars()), initialMargin)
        if (consume) WindowInsetsCompat.CONSUMED else insets
    }
    requestApplyInsetsWhenAttached()
}

/**
 * Call [requestApplyInsets] in a safe away. If we're attached it calls it straight-away.
 * If not it sets an [View.OnAttachStateChangeListener] and waits to be attached before calling
 * [requestApplyInsets].
 */
fun View.requestApplyInsetsWhenAttached() {
    if (ViewCompat.isAttachedToWindow(this)) {
        // We're already attached, just request as normal
        ViewCompat.requestApplyInsets(this)
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed on first attach so later re-attachments do not request insets again.
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Record the view's current padding.
 */
private fun recordInitialPaddingForView(view: View) = Initial(
    view.paddingLeft, view.paddingTop,
    view.paddingRight, view.paddingBottom
)

/**
 * Record the view's current margins, or zeros if it has no margin layout params.
 */
private fun recordInitialMarginForView(view: View): Initial {
    return if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        Initial(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin)
    } else {
        Initial(0, 0, 0, 0)
    }
}

/** A view's padding or margins as they were before any insets were applied. */
data class Initial(val left: Int, val top: Int, val right: Int, val bottom: Int)
