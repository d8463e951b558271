/*
 * Progress entry with a required id; position, runtime, percentage and displayMetadata may each be
 * absent.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Progress(
    val id: String,
    val position: Float? = null,
    val runtime: Float? = null,
    val percentage: Float? = null,
    val displayMetadata: ProgressDisplayMetadata? = null,
)
