/*
 * Holds the optional Movie found under MovieResponse's data.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieHolder(
    val movie: Movie? = null,
)
