package com.prinoza.android.tveapps.data.cedexis

/**
 * One CDN provider of the cedexis providers list (ProvidersList); `custom` holds the provider's
 * query values keyed by the CDN-decision config keys (CdnService).
 */
data class Cdn(
    val provider: String,
    val host: String?,
    val custom: Map<String, String>?
)
