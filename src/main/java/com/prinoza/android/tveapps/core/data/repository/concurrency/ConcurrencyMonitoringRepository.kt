package com.prinoza.android.tveapps.core.data.repository.concurrency

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * The concurrency-monitoring service (config `vendor.adobePass.cmUrl`, the application id as the
 * Basic user): one playback session per provider ([idp]) and user ([subject]), kept alive before
 * it expires and closed when playback ends. The session id comes in the Location header, its
 * life in the Date and Expires headers.
 */
class ConcurrencyMonitoringRepository {

    private val httpClient = OkHttpClient()

    /** A running session; it must be kept alive within [renewInMillis]. */
    data class Session(val id: String, val renewInMillis: Long)

    /** The provider allows no further stream for this user; the message is the service's answer. */
    class TooManyStreamsException(message: String?) : RuntimeException(message)

    /** The session expired on the service; a new one has to be started. */
    class SessionGoneException : RuntimeException()

    suspend fun startSession(baseUrl: String, applicationId: String, idp: String, subject: String): Session =
        call(baseUrl, applicationId, "v2/sessions/$idp/$subject", FormBody.Builder().add("hba_status", "false").build())
            .let { it.toSession(it.header("Location").orEmpty().substringAfterLast('/')) }

    suspend fun keepSessionAlive(baseUrl: String, applicationId: String, idp: String, subject: String, sessionId: String): Session =
        call(baseUrl, applicationId, "v2/sessions/$idp/$subject/$sessionId", FormBody.Builder().build()).toSession(sessionId)

    suspend fun stopSession(baseUrl: String, applicationId: String, idp: String, subject: String, sessionId: String) {
        call(baseUrl, applicationId, "v2/sessions/$idp/$subject/$sessionId", null, delete = true)
    }

    private suspend fun call(baseUrl: String, applicationId: String, path: String, body: RequestBody?, delete: Boolean = false): Response =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url("${baseUrl.trimEnd('/')}/$path")
                .header("Authorization", Credentials.basic(applicationId, ""))
                .apply { if (delete) delete() else post(body!!) }
                .build()
            httpClient.newCall(request).execute().use { response ->
                when (response.code) {
                    CONFLICT -> throw TooManyStreamsException(response.body?.string())
                    GONE -> throw SessionGoneException()
                    else -> check(response.isSuccessful) { "Concurrency monitoring failed: ${response.code}" }
                }
                response
            }
        }

    /** The wait until renewal: half the session's life as the service counts it, so renewal comes before expiry. */
    private fun Response.toSession(id: String): Session {
        val now = headers.getDate("Date")?.time ?: System.currentTimeMillis()
        val expires = headers.getDate("Expires")?.time ?: now
        return Session(id, (expires - now) / 2)
    }

    private companion object {
        const val CONFLICT = 409
        const val GONE = 410
    }
}
