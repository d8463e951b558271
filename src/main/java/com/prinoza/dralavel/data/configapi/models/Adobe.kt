/*
 * Gson model that wraps the Adobe Pass settings under the JSON key Pass.
 */
package com.prinoza.dralavel.data.configapi.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Adobe(
    @Expose
    @SerializedName("Pass")
    val adobePass: AdobePass,
)
