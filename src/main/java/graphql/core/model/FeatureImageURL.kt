/*
 * Wraps one optional image url, which is null when the key is absent.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureImageURL(
    val url: String? = null,
)
