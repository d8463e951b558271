/*
 * Holds a priority hub feature decoded by a Moshi-generated adapter, where @Json annotations map
 * snake_case keys such as call_to_action onto camelCase properties.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so consumers must handle any of these values being null.
 */
@JsonClass(generateAdapter = true)
data class FeatureHubPriority(

    @Json(name = "main_image_url")
    val mainImageUrl: String?,

    @Json(name = "mobile_main_image_url")
    val mobileMainImageUrl: String?,

    @Json(name = "hub_logo_url")
    val hubLogoUrl: String?,

    @Json(name = "sponsor_logo_url")
    val sponsorLogoUrl: String?,

    val title: String?,
    val description: String?,

    @Json(name = "call_to_action")
    val callToActionText: String?,

    @Json(name = "content_status_text")
    val contentStatusText: String?,

    @Json(name = "custom_text")
    val customText: String?

) : FeatureDetail()
