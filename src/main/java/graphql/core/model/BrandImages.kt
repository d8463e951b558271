package graphql.core.model

import com.squareup.moshi.JsonClass

/** Images of the brand; the TV background placeholder stands behind downloaded videos' art. */
@JsonClass(generateAdapter = true)
data class BrandImages(
    val tvBGPlaceholder: String? = null,
)
