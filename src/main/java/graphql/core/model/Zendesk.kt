/*
 * Holds optional appID, url and clientID strings, each defaulting to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Zendesk(
    val appID: String? = null,
    val url: String? = null,
    val clientID: String? = null,
)
