package com.prinoza.android.tveapps.utils

/**
 * Developer switches read at start-up; logging is off unless a developer turns it on.
 */
object DevOptions {
    var isLogEnable: Boolean = false
}
