package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * A playlist sponsor's logo and text.
 */
@JsonClass(generateAdapter = true)
data class SponsorLogo(
    val img: String? = null,
    val text: String? = null,
)
