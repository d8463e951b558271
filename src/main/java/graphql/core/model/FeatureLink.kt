/*
 * A link feature made of texts, an external url and up to three image objects for different
 * screens, all optional.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys keep their defaults. The three image fields are objects holding a url, not plain
 * strings.
 */
@JsonClass(generateAdapter = true)
data class FeatureLink(
    val title: String? = null,
    @Json(name = "image_url") val imageUrl: FeatureImageURL? = null,
    @Json(name = "call_to_action") val callToAction: String? = null,
    @Json(name = "call_to_action_override_long") val callToActionOverrideLong: String? = null,
    @Json(name = "button_text") val buttonText: String? = null,
    @Json(name = "external_url") val externalUrl: String? = null,
    val subheading: String? = null,
    @Json(name = "mobile_image_url") val mobileImageUrl: FeatureImageURL? = null,
    @Json(name = "ctv_image_url") val ctvImageUrl: FeatureImageURL? = null,
) : FeatureDetail()
