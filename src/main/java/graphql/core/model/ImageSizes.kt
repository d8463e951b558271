/*
 * Optional image urls by named size. Each snake_case JSON key maps to the matching camelCase
 * property, for example hero_16x9 to hero16x9.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is null unless its key holds a string, so readers must handle any missing size.
 */
@JsonClass(generateAdapter = true)
data class ImageSizes(
    @Json(name = "hero_16x9") val hero16x9: String? = null,
    @Json(name = "featured_16x9") val featured16x9: String? = null,
    @Json(name = "no_title_16x9") val noTitle16x9: String? = null,
    @Json(name = "priority_feature_title_logo") val priorityFeatureTitleLogo: String? = null,
    @Json(name = "video_16x9") val video16x9: String? = null,
    @Json(name = "primary_16x9") val primary16x9: String? = null,
    @Json(name = "boxart_1188x904") val boxart1188x904: String? = null,
    @Json(name = "priority_feature_16x9") val priorityFeature16x9: String? = null,
    @Json(name = "primary_2x3") val primary2x3: String? = null,
    @Json(name = "primary_1x1") val primary1x1: String? = null,
    @Json(name = "hero_1x1") val hero1x1: String? = null,
    @Json(name = "no_title_1x1") val noTitle1x1: String? = null,
)
