/*
 * Top-level response wrapping SearchMovies under the JSON key "data".
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchMoviesResponse(
    val data: SearchMovies? = null,
)
