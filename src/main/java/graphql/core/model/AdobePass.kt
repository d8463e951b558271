/*
 * Moshi model of four required settings, ending with a concurrency-monitoring flag.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdobePass(
    val softwareStatement: String,
    val cmUrl: String,
    val applicationId: String,
    val concurrencyMonitoringEnabled: Boolean,
)
