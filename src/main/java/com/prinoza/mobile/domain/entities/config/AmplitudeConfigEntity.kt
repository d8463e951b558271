/*
 * Holds the Amplitude project API key, which is empty unless one is supplied.
 */
package com.prinoza.mobile.domain.entities.config

data class AmplitudeConfigEntity(
    val projectApiKey: String = ""
)
