package com.prinoza.dralavel.data.configapi.models

import com.google.gson.x.a as Expose
import com.google.gson.x.c as SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class AmplitudeConfig(
    @Expose
    @SerializedName("projectApiKey")
    val projectApiKey: String = ""
)
