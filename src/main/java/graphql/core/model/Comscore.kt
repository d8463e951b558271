/*
 * Moshi model of the two required Comscore values, a publisher ID and a publisher secret.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comscore(
    val publisherId: String,
    val publisherSecret: String,
)
