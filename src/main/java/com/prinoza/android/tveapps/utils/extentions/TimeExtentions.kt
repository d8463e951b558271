package com.prinoza.android.tveapps.utils.extentions

import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second

/**
 * Whole seconds; a part second is dropped, so 1999 ms is 1 s.
 */
fun Millisecond.toSecond(): Second = Second(value / 1000)

fun Second.toMillis(): Long = value * 1000
