package com.prinoza.android.tveapps.feature.newsletter

import androidx.annotation.StringRes

/** A text link under the newsletter sign-up form: its label and what a tap does. */
data class Link(@StringRes val text: Int, val onClick: (() -> Unit)?)
