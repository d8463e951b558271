/*
 * Gson model for Adobe Pass settings from configuration JSON, with each field mapped through
 * @Expose and @SerializedName. Only concurrencyBaseURL is declared nullable.
 */
package com.prinoza.dralavel.data.configapi.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdobePass(
    @Expose
    @SerializedName("applicationId")
    val applicationId: String,
    @Expose
    @SerializedName("concurrencyMonitoringEnabled")
    val concurrencyMonitoringEnabled: Boolean,
    @Expose
    @SerializedName("castingSuppressed")
    val castingSuppressed: Boolean,
    @Expose
    @SerializedName("concurrencyBaseURL")
    val concurrencyBaseURL: String?,
    @Expose
    @SerializedName("softwareStatement")
    val softwareStatement: String,
)
