/*
 * Holds optional videoCount and callToAction strings; videoCount is text, not a number.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialDisplayMetadata(
    val videoCount: String? = null,
    val callToAction: String? = null,
)
