/*
 * Response envelope in which "data" holds AllSpecials and defaults to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllSpecialsResponse(
    val data: AllSpecials? = null,
)
