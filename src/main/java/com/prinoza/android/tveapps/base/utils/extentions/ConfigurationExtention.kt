/*
 * Orientation checks on a Configuration; both return false for an undefined orientation, so
 * neither one is the negation of the other.
 */
package com.prinoza.android.tveapps.base.utils.extentions

import android.content.res.Configuration

fun isPortrait(configuration: Configuration): Boolean =
    configuration.orientation == Configuration.ORIENTATION_PORTRAIT

fun isLandscape(configuration: Configuration): Boolean =
    configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
