/*
 * Holds one playStoreUrl string, defaulting to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreURL(
    val playStoreUrl: String? = null,
)
