/*
 * Holds the Adobe Pass settings; only the concurrency base URL may be null, and every other field
 * must be given.
 */
package com.prinoza.mobile.domain.entities.config

data class AdobePassConfigEntity(
    val applicationId: String,
    val concurrencyMonitoringEnabled: Boolean,
    val castingSuppressed: Boolean,
    val concurrencyBaseURL: String?,
    val softwareStatement: String
)
