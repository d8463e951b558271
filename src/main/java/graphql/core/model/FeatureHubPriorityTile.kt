package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The detail of a hub tile feature; doc is the hub's screen.
 */
@JsonClass(generateAdapter = true)
data class FeatureHubPriorityTile(
    @Json(name = "hub_title") val title: String? = null,
    val description: String? = null,
    @Json(name = "call_to_action_override") val callToActionOverride: String? = null,
    @Json(name = "logo_url") val logoUrl: String? = null,
    @Json(name = "main_image_url") val mainImageUrl: String? = null,
    @Json(name = "mobile_main_image_url") val mobileMainImageUrl: String? = null,
    @Json(name = "sponsor_logo_url") val sponsorLogoUrl: String? = null,
    val doc: HubScreen? = null,
) : FeatureDetail()

/**
 * The screen a hub tile opens.
 */
@JsonClass(generateAdapter = true)
data class HubScreen(
    val id: String,
    val title: String? = null,
    val slug: String? = null,
)
