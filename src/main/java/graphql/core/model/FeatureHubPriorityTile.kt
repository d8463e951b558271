package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A hub priority tile: a large tile that opens a hub screen (doc). The constructor takes the names
 * the GraphQL fragment gives; the JSON names are the schema's.
 */
@JsonClass(generateAdapter = true)
data class FeatureHubPriorityTile(
    @Json(name = "main_image_url") val tvImageUrl: String? = null,
    @Json(name = "mobile_main_image_url") val mobileImageUrl: String? = null,
    val logo_url: String? = null,
    val sponsor_logo_url: String? = null,
    val hub_title: String? = null,
    val description: String? = null,
    val call_to_action_override: String? = null,
    @Json(name = "doc") val screen: ScreenDoc? = null,
) : FeatureDetail() {
    val mainImageUrl: String? get() = tvImageUrl
    val mobileMainImageUrl: String? get() = mobileImageUrl
    val logoUrl: String? get() = logo_url
    val sponsorLogoUrl: String? get() = sponsor_logo_url
    val title: String? get() = hub_title
    val callToActionOverride: String? get() = call_to_action_override
    val doc: ScreenDoc? get() = screen

    data class ScreenDoc(val id: String?, val title: String?, val slug: String?)
}
