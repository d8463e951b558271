/*
 * Response envelope in which "data" holds a ConfigHolder, which in turn holds the Config.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponse(
    val data: ConfigHolder? = null,
)
