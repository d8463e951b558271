/*
 * A screen item holding Program entries; the list and any entry may be null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremieresProgramsScreenItem(
    val items: List<Program?>? = null,
) : ScreenItem()
