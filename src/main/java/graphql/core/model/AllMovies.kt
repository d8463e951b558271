/*
 * Moshi model of the allMovies result: an optional list of Movie.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllMovies(
    val allMovies: List<Movie>? = null,
)
