/*
 * Holds a key and a value, both required non-null strings.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
    )
data class MpxSigning (
    val key: String,
    val value: String

)
