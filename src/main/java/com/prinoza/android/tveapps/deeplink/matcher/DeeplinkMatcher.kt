package com.prinoza.android.tveapps.deeplink.matcher

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.NavAction

/**
 * Turns a deep link into the navigation it asks for, or null when the link is not one of its kind.
 */
interface DeeplinkMatcher {
    suspend fun match(uri: Uri): NavAction?
}

/**
 * The route of a link in [scheme]: its host and then its path segments, so `scheme://movie/12`
 * gives [movie, 12]. Null for a link of another scheme.
 */
fun Uri.routeOf(scheme: String): List<String>? =
    if (this.scheme.equals(scheme, ignoreCase = true)) listOfNotNull(host) + pathSegments else null

/**
 * The video to scroll to on a detail screen, given as `?video=<id>`.
 */
internal fun Uri.videoParameter(): String? = getQueryParameter("video")

/**
 * Where playback resumes, given as `?resumeTime=<seconds>`.
 */
internal fun Uri.resumeTimeParameter(): String? = getQueryParameter("resumeTime")
