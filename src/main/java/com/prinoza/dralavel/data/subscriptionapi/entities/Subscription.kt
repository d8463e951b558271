/*
 * Gson fills status and code from JSON; each has a default.
 */
package com.prinoza.dralavel.data.subscriptionapi.entities

import com.google.gson.annotations.SerializedName as c

data class Subscription(
        @c("status") val status: String = "",
        @c("code") val code: Int = 0
    )
