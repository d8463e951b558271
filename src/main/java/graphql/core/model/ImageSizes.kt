package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageSizes(
    @Json(name = "hero_16x9") val hero16x9: String? = null,
    @Json(name = "featured_16x9") val featured16x9: String? = null,
    @Json(name = "no_title_16x9") val noTitle16x9: String? = null,
    @Json(name = "video_16x9") val video16x9: String? = null,
    @Json(name = "primary_16x9") val primary16x9: String? = null,
)
