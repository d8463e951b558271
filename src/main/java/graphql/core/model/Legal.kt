/*
 * Legal text in two optional parts: plain terms and terms_bold.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Legal(
    val terms: String? = null,
    @Json(name = "terms_bold") val termsBold: String? = null,
)
