package graphql.core.model

import m.m.a.e_2
import m.m.a.g

/**
 * [InsightsVariations] holds the titles and the variant of an insight.
 *
 * @param title Represent the title of the insight.
 * @param displayTitle Represent the display title.
 * @param variant Represent the [Variant] for the insights.
 *
 */
@g(generateAdapter = true)
data class InsightsVariations(
    val title : String?,
    @e_2(name = "display_title")
    val displayTitle : String,
    val variant: Variant?
)
