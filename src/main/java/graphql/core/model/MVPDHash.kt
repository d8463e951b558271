/*
 * An optional key and value pair carried by an MVPD under hash.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MVPDHash(
    val key: String? = null,
    val value: String? = null,
)
