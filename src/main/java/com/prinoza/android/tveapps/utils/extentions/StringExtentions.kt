package com.prinoza.android.tveapps.utils.extentions

/**
 * This string, or null when it is null or empty.
 */
fun String?.takeIfNotEmpty(): String? = this?.takeIf { it.isNotEmpty() }
