package com.briridor.common.comms.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains properties that are parsed from the server API response header.
 */
@JsonClass(generateAdapter = true)
data class ResponseHeader(
    val timestamp: Long,
    @Json(name = "response_code")
    val code: Int,
    @Json(name = "response_string")
    val response: String) {
}
