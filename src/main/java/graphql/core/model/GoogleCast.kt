/*
 * Cast settings in which both strings are required and have no defaults.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleCast(
    val closedCaptionNamespace: String,
    val castId: String,
)
