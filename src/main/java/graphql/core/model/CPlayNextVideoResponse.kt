/*
 * Response envelope in which "data" holds CPlayNextVideo and defaults to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CPlayNextVideoResponse(
    val data: CPlayNextVideo? = null,
)
