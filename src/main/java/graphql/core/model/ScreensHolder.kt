/*
 * Wraps the screens object inside the data of ScreensResponse.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreensHolder(
    val screens: ScreensItems? = null,
)
