/*
 * Response envelope in which "data" holds AllMovies and defaults to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllMoviesResponse(
    val data: AllMovies? = null,
)
