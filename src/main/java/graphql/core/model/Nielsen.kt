/*
 * Two optional strings, title and description, read by the generated adapter.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Nielsen(
    val title: String? = null,
    val description: String? = null,
)
