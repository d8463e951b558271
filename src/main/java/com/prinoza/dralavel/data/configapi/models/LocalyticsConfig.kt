/*
 * Gson model for the Localytics switch, which stays enabled when the key is absent.
 */
package com.prinoza.dralavel.data.configapi.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocalyticsConfig(
    @Expose
    @SerializedName("enabled")
    val enabled: Boolean = true
)
