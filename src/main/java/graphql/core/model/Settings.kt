/*
 * Groups four settings blocks; only legal is required, and the other three default to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    val contact: Contact? = null,
    val legal: Legal,
    val accessibility: Accessibility? = null,
    val nielsen: Nielsen? = null,
)
