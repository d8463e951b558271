/*
 * Moshi model of three optional settings: contentSourceID, freewheelCSID and playerProfile.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DFP(
    val contentSourceID: String? = null,
    val freewheelCSID: String? = null,
    val playerProfile: String? = null,
)
