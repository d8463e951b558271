/*
 * Moshi model with two required strings, a customer ID and a domain name.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AltaVex(
    val customerId: String,
    val domainName: String,
)
