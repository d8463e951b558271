/*
 * Holds the optional insights items value carried under the "screens" key.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreensInsightsHolder(
  val screens: ScreensInsightsItems?
)
