/*
 * Holds an event banner decoded by a Moshi-generated adapter, mapping snake_case keys (and
 * bannerDoc) onto nullable properties.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureEventBanner(

    @Json(name = "background_image_url")
    val backgroundImageUrl: String?,

    @Json(name = "mobile_background_image_url")
    val mobileBackgroundImageUrl: String?,

    @Json(name = "sponsor_logo_url")
    val sponsorLogoUrl: String?,

    @Json(name = "event_title")
    val title: String?,

    @Json(name = "bannerDoc")
    val doc: DocHubEventBanner?,

    @Json(name = "call_to_action")
    val callToAction: String?,

    ) : FeatureDetail() {
    /**
     * Resolved afresh on each access by passing the raw, possibly null, callToAction string to
     * EventBannerActionType.getByType.
     */
    val eventBannerActionType: EventBannerActionType
        get() = EventBannerActionType.getByType(callToAction)

}
