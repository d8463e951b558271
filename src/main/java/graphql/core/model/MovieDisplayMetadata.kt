/*
 * Holds the optional callToAction text found in a Movie's displayMetadata.
 */
package graphql.core.model


data class MovieDisplayMetadata(
    val callToAction: String? = null,
)
