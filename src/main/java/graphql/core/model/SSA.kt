/*
 * Seven optional string properties, each defaulting to null, read from same-named JSON keys.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSA(
    val url: String? = null,
    val registerURL: String? = null,
    val signInURL: String? = null,
    val logOutURL: String? = null,
    val updateURL: String? = null,
    val silentStatusURL: String? = null,
    val profileURL: String? = null,
)
