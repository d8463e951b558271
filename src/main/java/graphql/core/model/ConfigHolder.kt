/*
 * Wraps the Config under the "config" key inside ConfigResponse.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigHolder(
    val config: Config? = null,
)
