/*
 * Four required strings read from snake_case JSON keys such as "hls_med_switchval"; none has a
 * default, so each must be present.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rendition(
    @Json(name = "assetTypes_med") val assetTypesMed: String,
    @Json(name = "assetTypes_high") val assetTypesHigh: String,
    @Json(name = "hls_med_switchval") val hlsMedSwitchval: String,
    @Json(name = "hls_high_switchval") val hlsHighSwitchval: String,
)
