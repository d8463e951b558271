/*
 * A messaging feature tied to an mvpd_provider_id, with texts, an external url and two optional
 * image objects.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id falls back to the empty string when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class FeatureMVPDMessaging(
    val id: String = "",
    val title: String? = null,
    @Json(name = "mvpd_provider_id") val mvpdProviderId: String? = null,
    @Json(name = "image_url") val imageUrl: FeatureImageURL? = null,
    val subheading: String? = null,
    @Json(name = "external_url") val externalUrl: String? = null,
    @Json(name = "mobile_image_url") val mobileImageUrl: FeatureImageURL? = null,
) : FeatureDetail()
