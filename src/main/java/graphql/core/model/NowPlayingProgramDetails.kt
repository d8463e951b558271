/*
 * Eight required strings; the generated adapter fails if any is missing or null. genres is a
 * single string here, unlike Movie's list.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NowPlayingProgramDetails(
    val id: String,
    val title: String,
    val description: String,
    val rating: String,
    val network: String,
    val analyticsTitle: String,
    val programType: String,
    val genres: String,
)
