/*
 * Top-level response whose data holds the ScreensHolder with the screens.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreensResponse(
    val data: ScreensHolder? = null,
)
