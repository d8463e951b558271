/*
 * Holds the optional insights holder carried under the "data" key.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreensInsightsResponse(
  val data: ScreensInsightsHolder?
)
