/*
 * ScreenItem subclass whose only content is an optional list of Video.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContinueWatchingScreenItem(
    val items: List<Video>? = null,
) : ScreenItem()
