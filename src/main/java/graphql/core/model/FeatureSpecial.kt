/*
 * A special feature with a style string; it previews its program through the Special doc's images
 * and its own image url.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureSpecial(
    val id: String = "",
    val title: String? = null,
    val style: String? = null,
    @Json(name = "image_url") val imageUrl: FeatureImageURL? = null,
    @Json(name = "call_to_action") val callToAction: String? = null,
    val doc: Special? = null,
    val subheading: String? = null,
    val description: String? = null,
    @Json(name = "call_to_action_override_long") val callToActionOverrideLong: String? = null,
) : FeatureDetail(), FeatureProgramPreview {
    /**
     * Null when doc is missing or has no images.
     */
    override val images: Images? get() = doc?.images
    /**
     * Null unless image_url holds a url.
     */
    override val previewUrl: String? get() = imageUrl?.url
}
