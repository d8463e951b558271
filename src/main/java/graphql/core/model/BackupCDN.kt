/*
 * Moshi model of a backup CDN: a Rendition plus host and provider strings, all required.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackupCDN(
    val rendition: Rendition,
    val host: String,
    val provider: String,
)
