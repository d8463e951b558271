package com.prinoza.android.tveapps.base.utils.extentions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

// Resource look-ups for views and fragments, read through their context.

fun View.getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

fun View.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

fun View.getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

fun View.getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

fun View.getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun View.getInteger(@IntegerRes id: Int): Int = resources.getInteger(id)

fun Fragment.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

fun Fragment.getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(requireContext(), id)

fun Fragment.getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

fun Fragment.getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun Fragment.getInteger(@IntegerRes id: Int): Int = resources.getInteger(id)

/** Named as Java callers see [layoutInflater]. */
fun ViewGroup.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** Collects the flow only while the scope's lifecycle is resumed. */
@Suppress("DEPRECATION")
fun <T> Flow<T>.launchWhenResumedIn(scope: LifecycleCoroutineScope): Job =
    scope.launchWhenResumed { collect() }

/** Cuts input and set text to at most [length] characters. */
fun TextView.setMaxLength(length: Int) {
    filters = arrayOf(InputFilter.LengthFilter(length))
}

/** Hides the soft keyboard shown for this fragment's window, if any. */
fun Fragment.hideSoftInputFromWindow() {
    val view = activity?.currentFocus ?: view ?: return
    (requireContext().getSystemService(InputMethodManager::class.java))
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Routes the system back press to [onBack] while this fragment's view exists. */
fun Fragment.onBackPressListener(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        }
    )
}

/** Opens the installed app [appPackage]; without it, opens [webSite] in a browser. */
fun Fragment.openExplicitIntent(appPackage: String?, webSite: String?) {
    val context = requireContext()
    val launch = appPackage?.takeIf { it.isNotBlank() }
        ?.let { context.packageManager.getLaunchIntentForPackage(it) }
    val intent = launch ?: webSite?.takeIf { it.isNotBlank() }
        ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) } ?: return
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Nothing can open it: the click does nothing.
    }
}
