package com.briridor.common.comms.internal

import android.content.Context
import com.briridor.common.comms.data.HeartbeatRequestPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.Response

class HeartbeatRequest : Request() {
    override val urlEndpoint: String
        get() = "Subscriptions/client/heartbeat"

    /**
     * Serializes a fresh default payload on every read, so each request sends the values current
     * at that moment.
     */
    override val payload: String?
        get() = heartBeatPayloadAdapter.toJson(HeartbeatRequestPayload())

    /**
     * Synchronously performs the heartbeat update request. The return here will be the
     * Response object. Null is returned if the request fails or the server response
     * is not successful.
     * @param context Context
     * @return Response object from the Server to the Update request or null if the request did not succeed.
     */
    fun executeHeartbeatServerRequest(context: Context): Response? {
        val response = execute(context)
        // A response that arrives but is not 2xx is reported as null, the same as a failed
        // request.
        return if (response?.isSuccessful == true) response else {
            response?.close()
            null
        }
    }

    /**
     * @suppress
     */
    companion object {
        /**
         * Built once on first use and shared by all instances.
         */
        private val heartBeatPayloadAdapter: JsonAdapter<HeartbeatRequestPayload> by lazy {
            Moshi.Builder()
                    .build()
                    .adapter(HeartbeatRequestPayload::class.java)
        }
    }
}
