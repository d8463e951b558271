/*
 * Data of a movie search: a nullable list of nullable Movie entries.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchMovies(
    val searchMovies: List<Movie?>? = null,
)
