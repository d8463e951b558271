package com.prinoza.android.tveapps.core.remote.player.cdn

/**
 * The CDN decision: the CDNs to play from, best first, each with its custom values (asset types
 * and switch values keyed by the names the config gives).
 */
data class CdnResponse(
    val cdns: List<Cdn> = emptyList(),
) {
    data class Cdn(
        val custom: Map<String, String>? = null,
    )
}
