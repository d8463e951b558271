/*
 * Holds a nullable list of screen items whose elements may themselves be null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreensInsightsItems(
  val screenItems: List<ScreenItem?>?
)
