/*
 * Holds an optional InsightsVariations, read and written under the key insightsVariations.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightsVariationsHandler(
    val insightsVariations: InsightsVariations?
)
