/*
 * Pairs a key string with a value string, both read from JSON and defaulting to empty.
 */
package com.prinoza.dralavel.data.configapi.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SigningConfig(
    @SerializedName("key") @Expose
    val key: String = "",
    @SerializedName("value") @Expose
    val value: String = ""
)
