/*
 * Value type pairing an optional experience string with an optional group string.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Variant(val experience: String?, val group: String?)
