/*
 * Holds the optional set of named image sizes for a program.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Images(
    val sizes: ImageSizes? = null,
)
