/*
 * Holds an optional InsightsVariationsHandler under the JSON key data.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightsVariationsResponse(
    val data: InsightsVariationsHandler?
)
