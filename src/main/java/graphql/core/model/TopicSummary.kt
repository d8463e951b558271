/*
 * Value type with one optional longForm string, read and written as JSON.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicSummary(val longForm: String?)
