/*
 * The outer reply whose data field holds a MovieHolder, which in turn holds the Movie.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieResponse(
    val data: MovieHolder? = null,
)
