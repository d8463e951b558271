package com.prinoza.android.tveapps.deeplink.provider

import com.prinoza.android.tveapps.deeplink.matcher.DeeplinkMatcher

/**
 * The matchers of the current build, asked in list order; the first match wins.
 */
interface DeeplinkMatchersProvider {
    fun getDeeplinkMatchers(): List<DeeplinkMatcher>
}
