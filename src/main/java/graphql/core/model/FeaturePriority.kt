package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The detail of a priority feature: texts, images and the video its call to action plays.
 */
@JsonClass(generateAdapter = true)
data class FeaturePriority(
    val id: String? = null,
    val title: String? = null,
    val subtext: String? = null,
    val description: String? = null,
    val mode: String? = null,
    @Json(name = "email_me") val emailMe: Boolean? = null,
    @Json(name = "main_image") val mainImageUrl: String? = null,
    @Json(name = "main_image_mobile") val mainImageMobileUrl: String? = null,
    @Json(name = "logo") val logoUrl: String? = null,
    @Json(name = "call_to_action_url") val callToActionUrl: String? = null,
    @Json(name = "call_to_action_text") val callToActionText: String? = null,
    @Json(name = "call_to_action_video") val callToActionVideo: Video? = null,
) : FeatureDetail()
