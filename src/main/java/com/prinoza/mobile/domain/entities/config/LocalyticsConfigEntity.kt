/*
 * Holds a single Localytics flag, which stays enabled unless the caller passes false.
 */
package com.prinoza.mobile.domain.entities.config

data class LocalyticsConfigEntity(
    val enabled: Boolean = true,
)
