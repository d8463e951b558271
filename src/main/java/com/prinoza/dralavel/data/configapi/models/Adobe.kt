package com.prinoza.dralavel.data.configapi.models

import com.google.gson.x.a as Expose
import com.google.gson.x.c as SerializedName

/**
 * Gson reads the JSON key "Pass" into adobePass.
 */
data class Adobe(
    @Expose
    @SerializedName("Pass")
    val adobePass: AdobePass,
)
