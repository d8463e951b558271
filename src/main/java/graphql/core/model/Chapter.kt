/*
 * Moshi model of one chapter; every field is optional, and the start and end times are Long
 * values.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chapter(
    val startTime: Long? = null,
    val endTime: Long? = null,
    val title: String? = null,
    val thumbnailUrl: String? = null,
    val position: Int? = null,
    val played: Boolean? = null,
)
