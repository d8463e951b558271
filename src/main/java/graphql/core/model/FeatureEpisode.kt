/*
 * Holds a featured episode decoded by a Moshi-generated adapter, exposing preview images from the
 * nested Episode and a preview URL from its image object.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureEpisode(
    val id: String = "",
    val title: String? = null,

    @Json(name = "image_url")
    val imageUrl: FeatureImageURL?,

    @Json(name = "call_to_action")
    val callToAction: String?,

    @Json(name = "call_to_action_override_long")
    val callToActionOverrideLong: String?,

    @Json(name = "suppress_season_number_episode_number")
    val suppresSeasonNumberEpisodeNumber: Boolean?,

    @Json(name = "description")
    val description: String? = null,

    val doc: Episode?,
    val subheading: String?,
    val style: String?
) : FeatureDetail(), FeatureProgramPreview {

    /**
     * Computed once at construction, so it is null whenever doc is null.
     */
    override val images = doc?.images

    /**
     * Null when imageUrl is absent.
     */
    override val previewUrl: String?
        get() = imageUrl?.url
}
