package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [InsightsVariations] holds the titles and the variant of an insight.
 *
 * @param title Represent the title of the insight.
 * @param displayTitle Represent the display title.
 * @param variant Represent the [Variant] for the insights.
 *
 */
@JsonClass(generateAdapter = true)
data class InsightsVariations(
    val title : String?,
    @Json(name = "display_title")
    val displayTitle : String,
    val variant: Variant?
)
