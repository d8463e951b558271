/*
 * Holds a customer ID read from JSON by Gson, defaulting to zero.
 */
package com.prinoza.dralavel.data.configapi.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AltaVexConfig(
    @SerializedName("customerId") @Expose
    val customerId: Long = 0
)
