package com.briridor.common.comms.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * The backplane's answer to a request that failed, or the one made up here when no answer came:
 * its response header holds the error code, the message and the HTTP status.
 */
@JsonClass(generateAdapter = true)
class ServerErrorResponse {
    @Json(name = "response_header")
    var responseData: ServerErrorPayload? = null

    companion object {
        private val adapter by lazy { ServerErrorResponseJsonAdapter(Moshi.Builder().build()) }

        @JvmStatic
        fun buildErrorResponse(code: Int, message: String, status: Int): ServerErrorResponse =
            ServerErrorResponse().apply { responseData = ServerErrorPayload(code, message, status) }

        @JvmStatic
        fun jsonErrorString(error: ServerErrorResponse): String = adapter.toJson(error)

        /** The error in a response body, or null when the body is no error answer. */
        @JvmStatic
        fun responseFromString(json: String?): ServerErrorResponse? {
            if (json == null) return null
            return try {
                adapter.fromJson(json)
            } catch (e: IOException) {
                null
            } catch (e: JsonDataException) {
                null
            }
        }
    }
}
