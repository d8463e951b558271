/*
 * Gson model for the Iterable key. Its default lets Kotlin emit a no-arg constructor that Gson can
 * call.
 */
package com.prinoza.dralavel.data.configapi.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IterableConfig(
    @Expose
    @SerializedName("projectApiKey")
    val projectApiKey: String = ""
)
