/*
 * A playlist feature with texts, an image, a label read from label_text, and the playlist
 * document.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id has no default and is not nullable, so input without it cannot be read.
 */
@JsonClass(generateAdapter = true)
data class FeaturePlaylist(
    val id: String,
    val title: String? = null,
    val subheading: String? = null,
    @Json(name = "image_url") val imageUrl: FeatureImageURL? = null,
    @Json(name = "call_to_action") val callToAction: String? = null,
    @Json(name = "label_text") val label: String? = null,
    val doc: FeaturePlaylistDoc? = null,
) : FeatureDetail()
