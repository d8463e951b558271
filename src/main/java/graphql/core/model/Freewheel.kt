/*
 * Ad provider settings made of five strings, none nullable or defaulted, so every key must be
 * present.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Freewheel(
    val fwAdProviderSSIDPhone: String,
    val fwAdProviderSSIDTab: String,
    val fwAdProviderProfile: String,
    val fwAdProviderNetworkID: String,
    val fwAdProviderServerURL: String,
)
