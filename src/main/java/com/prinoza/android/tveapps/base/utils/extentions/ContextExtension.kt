/*
 * Context helpers for a Fire TV feature check, reading a dimension resource as a float, and
 * showing toasts that are also returned to the caller.
 */
package com.prinoza.android.tveapps.base.utils.extentions

import android.content.Context
import android.util.TypedValue
import android.widget.Toast

import androidx.annotation.DimenRes

val Context.isFireTvDevice: Boolean
    get() {
        return packageManager.hasSystemFeature(AMAZON_FEATURE_FIRE_TV)
    }

fun Context.getFloatValue(@DimenRes resId: Int): Float {
    val value = TypedValue()
    resources.getValue(resId, value, true)
    // A float resource gives its float value. Any other type gives its raw data word converted to
    // Float.
    return if (value.type == TypedValue.TYPE_FLOAT) value.float else value.data.toFloat()
}

fun Context.showToast(message: String): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).also { it.show() }

fun Context.showLongToast(message: String): Toast = Toast.makeText(this, message, Toast.LENGTH_LONG).also { it.show() }

private const val AMAZON_FEATURE_FIRE_TV = "amazon.hardware.fire_tv"
