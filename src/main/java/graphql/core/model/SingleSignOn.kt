/*
 * Holds maxPromptCount and promptCopy, both required strings with no default.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleSignOn(
    val maxPromptCount: String,
    val promptCopy: String,
)
