/*
 * Holds an Int accountID, a propertyName and a ccpaPMID, all defaulting to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SourcePoint(
    val accountID: Int? = null,
    val propertyName: String? = null,
    val ccpaPMID: String? = null,
)
