package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieDisplayMetadata(
    val callToAction: String? = null,
)
