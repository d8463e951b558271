package com.prinoza.android.tveapps.core.data.repository.privacypolicy

/**
 * The consent platform's account settings for this brand.
 */
interface SourcePointParamsProvider {
    fun provide(): Params

    data class Params(val accountId: Int, val propertyName: String, val ccpaPMID: String)
}
