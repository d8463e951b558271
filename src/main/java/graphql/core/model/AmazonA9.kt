/*
 * Moshi model with a required app ID, the nested AdIDs and a URL.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmazonA9(
    val appID: String,
    val adIDs: AdIDs,
    val url: String,
)
