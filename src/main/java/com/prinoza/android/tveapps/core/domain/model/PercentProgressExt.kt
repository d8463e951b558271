package com.prinoza.android.tveapps.core.domain.model

/**
 * The progress as a fraction of the whole, 0f..1f, e.g. the width of a progress bar.
 */
val PercentProgress.float: Float
    @JvmName("floatOf") get() = getFloat()

fun PercentProgress.getFloat(): Float = value.coerceIn(0, PercentProgress.COMPLETE) / PercentProgress.COMPLETE.toFloat()
