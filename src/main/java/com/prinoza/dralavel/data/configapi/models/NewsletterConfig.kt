/*
 * Carries one base URL string, read from the JSON key baseUrl, empty when unset.
 */
package com.prinoza.dralavel.data.configapi.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewsletterConfig(
    @SerializedName("baseUrl") @Expose
    val baseUrl: String = ""
)
