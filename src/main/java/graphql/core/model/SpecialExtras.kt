/*
 * Holds an optional tuneInInfo string and a nullable list of nullable ListMap entries.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialExtras(
    val tuneInInfo: String? = null,
    val lists: List<ListMap?>? = null,
)
