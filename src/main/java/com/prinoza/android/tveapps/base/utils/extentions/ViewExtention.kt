/*
 * Extension helpers for Android views, key events and Glide image loading. Every image path
 * (loadImage, loadSizedImage, getLoadedDrawable, preloadImage) builds its request through
 * getRequestBuilder, then lets an optional block adjust the builder before the load starts.
 * loadSizedImage waits for the view's first layout when it has no size yet, so the image can be
 * requested at the measured size. The other helpers cover focus, margins, constraints, fades,
 * ripples, key events and debug strings; they are independent and share no state.
 */
package com.prinoza.android.tveapps.base.utils.extentions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.InputFilter
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * viewLifecycleOwner throws if read before the fragment's view is created or after it is
 * destroyed, so this scope is only usable while the view exists.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = this.viewLifecycleOwner.lifecycleScope

fun ImageView.loadImage(
    url: String,
    width: Int? = null,
    height: Int? = null,
    block: ((RequestBuilder<Drawable>) -> Unit)? = null
) {
    // The block runs after the size parameters are set and before into(), so it can add options;
    // into() starts the load and binds the result to this view.
    context.getRequestBuilder(url, width, height).let { requestBuilder ->
        block?.invoke(requestBuilder)
        requestBuilder.into(this)
    }
}

/**
 * submit().get() blocks the calling thread until Glide finishes, and Glide rejects this call on
 * the main thread.
 */
@Throws(InterruptedException::class, ExecutionException::class, CancellationException::class)
fun Context.getLoadedDrawable(
    url: String,
    width: Int? = null,
    height: Int? = null,
    block: ((RequestBuilder<Drawable>) -> Unit)? = null
): Drawable = getRequestBuilder(url, width, height).let { requestBuilder ->
    block?.invoke(requestBuilder)
    requestBuilder.submit().get()
}

/**
 * Example: "img.png" with width 200 and no height becomes "img.png?w=200" with no override; with
 * 200 and 100 it becomes "img.png?w=200&h=100" and the decode size is overridden to 200x100.
 */
fun Context.getRequestBuilder(
    url: String,
    width: Int? = null,
    height: Int? = null
): RequestBuilder<Drawable> = if (width != null || height != null) {
    addSizeParams(url, width, height)
} else {
    url
}.let { finalUrl ->
    Glide.with(this).load(finalUrl)
}.let { requestBuilder ->
    if (width != null && height != null) {
        // override() needs both dimensions, so a single known size only goes into the URL.
        requestBuilder.apply(RequestOptions().override(width, height))
    } else {
        requestBuilder
    }
}

fun ImageView.loadImage(
    url: String,
    width: Int? = null,
    height: Int? = null,
    placeholderUrl: String? = null,
    block: ((RequestBuilder<Drawable>) -> Unit)? = null
) {
    context.getRequestBuilder(url, width, height).let { requestBuilder ->
        placeholderUrl?.let {
            // The placeholder URL is loaded as a thumbnail that shows until the main image
            // arrives, and it is cached on disk with DiskCacheStrategy.ALL.
            requestBuilder.thumbnail(
                Glide.with(this.context).load(it).diskCacheStrategy(DiskCacheStrategy.ALL)
            )
        } ?: requestBuilder
    }.let { requestBuilder ->
        block?.invoke(requestBuilder)
        requestBuilder.into(this)
    }
}

fun ImageView.loadSizedImage(
    url: String,
    block: ((RequestBuilder<Drawable>) -> Unit)? = null
) {
    // Before layout, width and height are 0, so the load waits for the first layout pass to get
    // real dimensions.
    if (this.width > 0 && this.height > 0) {
        loadImage(url, this.width, this.height, block)
    } else {
        this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so the image loads once and not on every
                // later relayout.
                v.removeOnLayoutChangeListener(this)
                loadImage(url, this@loadSizedImage.width, this@loadSizedImage.height, block)
            }
        })
    }
}

fun ImageView.loadSizedImage(
    url: String,
    placeholderUrl: String? = null,
    block: ((RequestBuilder<Drawable>) -> Unit)? = null
) {
    if (width > 0 && height > 0) {
        loadImage(url, width, height, placeholderUrl, block)
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                // Inside the listener, width and height still resolve to the ImageView, because
                // the listener has no such members.
                loadImage(url, width, height, placeholderUrl, block)
            }
        })
    }
}

/**
 * The cast fails if the parent's layout params are not MarginLayoutParams. Assigning layoutParams
 * back requests a new layout, so the margins take effect.
 */
fun View.setMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(left, top, right, bottom)
        layoutParams = this
    }
}

fun preloadImage(
    context: Context,
    url: String,
    width: Int? = null,
    height: Int? = null,
    block: ((RequestBuilder<Drawable>) -> Unit)? = null
) {
    // DATA caches the original downloaded bytes, so later loads at other sizes can reuse them. The
    // block runs afterwards and can replace this setting.
    context.getRequestBuilder(url, width, height).diskCacheStrategy(DiskCacheStrategy.DATA).let { requestBuilder ->
        block?.invoke(requestBuilder)
        requestBuilder.preload()
    }
}

/**
 * The parameters are appended to any existing query, and a null size adds no parameter.
 */
private fun addSizeParams(finalUrl: String, width: Int?, height: Int?): String {
    return Uri.parse(finalUrl).buildUpon().apply {
        width?.let {
            appendQueryParameter("w", "$it")
        }
        height?.let {
            appendQueryParameter("h", "$it")
        }
    }.build().toString()
}

/**
 * Both callbacks return false, so Glide still handles the result as usual; action runs only on
 * success, never on failure.
 */
fun RequestBuilder<Drawable>.doOnLoadSuccess(action: () -> Unit) {
    this.addListener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            action()
            return false
        }
    })
}

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Pointing the next-focus id at the view itself keeps focus in place when that direction is
 * pressed. The sibling helpers do the same for the other directions, and forbidDownRightFocus
 * blocks the down direction.
 */
fun View.forbidNextLeftFocus() {
    nextFocusLeftId = this.id
}

fun View.forbidNextRightFocus() {
    nextFocusRightId = this.id
}

fun View.forbidNextUpFocus() {
    nextFocusUpId = this.id
}

fun View.forbidDownRightFocus() {
    nextFocusDownId = this.id
}

fun View.forbidNextForwardFocus() {
    nextFocusForwardId = this.id
}

/**
 * The check is recursive and depth-first. For a child ViewGroup only its descendants are checked,
 * not the group itself, and an empty group gives false.
 */
fun ViewGroup.hasAccessibilityFocus(): Boolean {
    return children.any {
        if (it is ViewGroup) {
            it.hasAccessibilityFocus()
        } else {
            it.isAccessibilityFocused
        }
    }
}

/**
 * clone() copies the layout's current constraints, so the block edits them rather than starting
 * from an empty set; applyTo() then writes the result back.
 */
fun ConstraintLayout.updateConstraintSet(block: (ConstraintSet) -> Unit) {
    ConstraintSet().run {
        clone(this@updateConstraintSet)
        block(this)
        applyTo(this@updateConstraintSet)
    }
}

/**
 * When hidden, the previous text is kept, not cleared.
 */
fun TextView.setTextOrHide(text: String?) {
    val show = !text.isNullOrEmpty()
    if (show) this.text = text
    this.visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * The view fades only down to 0.7 alpha and its visibility is left unchanged. fadInAnimation
 * starts from that same 0.7 value.
 */
fun View.fadOutAnimation(duration: Long = 300L, completion: (() -> Unit)? = null) {
    this.animate().alpha(0.7f).setDuration(duration).withEndAction { completion?.invoke() }
}

fun View.fadInAnimation(duration: Long = 300L, completion: (() -> Unit)? = null) {
    this.alpha = 0.7f
    this.visibility = View.VISIBLE
    this.animate().alpha(1f).setDuration(duration).withEndAction { completion?.invoke() }
}

fun ImageView.setCornerRadius(radius: Int) {
    this.background = createGradientDrawable(Color.TRANSPARENT, radius.toFloat())
    // clipToOutline clips the image content to the rounded background's outline.
    this.clipToOutline = true
}

fun createGradientDrawable(
    color: Int = Color.TRANSPARENT,
    cornerRadius: Float = 0f,
): GradientDrawable =
    GradientDrawable().apply {
        setColor(color)
        setCornerRadius(cornerRadius)
    }

fun TextView.doPost(block: TextView.() -> Unit) {
    // post() defers the block to a later pass of the UI message queue, for example after a pending
    // layout.
    this.post { this.block() }
}

/**
 * Each field defaults to this event's value, so callers pass only what differs, e.g. copy(action =
 * KeyEvent.ACTION_UP).
 */
fun KeyEvent.copy(
    downTime: Long = this.downTime,
    eventTime: Long = this.eventTime,
    action: Int = this.action,
    code: Int = this.keyCode,
    repeat: Int = this.repeatCount,
    metaState: Int = this.metaState,
    deviceId: Int = this.deviceId,
    scancode: Int = this.scanCode,
    flags: Int = this.flags,
    source: Int = this.source
): KeyEvent {
    return KeyEvent(
            downTime, eventTime, action, code, repeat, metaState,
            deviceId, scancode, flags, source
    )
}

fun View.addRipple() {
    val outValue = TypedValue()
    // With resolveRefs true, resourceId holds the theme's drawable for selectableItemBackground,
    // which becomes the background.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.addCircleRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(
        android.R.attr.selectableItemBackgroundBorderless,
        outValue,
        true
    )
    setBackgroundResource(outValue.resourceId)
}

val View.debugInfo: String
    get() {
        val idCheck = if (id == View.NO_ID) {
            "NO_ID"
        } else {
            //Like 'package:id/text_next'
            try {
                // getResourceName throws for ids with no resource entry, such as generated ids, so
                // the numeric id is used instead.
                resources.getResourceName(id)
            } catch (e: Exception) {
                id.toString()
            }
        }
        return "${this::class.java.name}#$idCheck" //Like 'android.widget.ListView#package:id/text_next'
    }

val KeyEvent.keyCodeName: String
    get() = KeyEvent.keyCodeToString(keyCode)

val KeyEvent.actionName: String
    get() = when (this.action) {
        KeyEvent.ACTION_UP ->  "ACTION_UP"
        KeyEvent.ACTION_DOWN -> "ACTION_DOWN"
        KeyEvent.ACTION_MULTIPLE -> "ACTION_MULTIPLE"
        else -> this.action.toString()
    }

/**
 * The walk goes up the parent chain until a null parent. The view itself does not count, so a
 * group is never its own descendant.
 */
fun View.isDescendantOf(target: ViewGroup): Boolean {
    var current = parent
    while (current != null) {
        if (current == target) return true
        current = current.parent
    }
    return false
}

/**
 * The getter returns the max of the first LengthFilter, or -1 if there is none. The setter
 * replaces every existing filter with a single LengthFilter.
 */
var TextView.maxLength: Int
    get() {
        for (f in filters) {
            if (f is InputFilter.LengthFilter)
                return f.max
        }
        return -1
    }
    set(value) {
        filters = arrayOf(InputFilter.LengthFilter(value))
    }
