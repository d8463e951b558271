/*
 * Movie extras: optional tune-in text and a list of ListMap entries, each of which may be null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieExtras(
    val tuneInInfo: String? = null,
    val lists: List<ListMap?>? = null,
)
