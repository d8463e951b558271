/*
 * Builds the request for Subscriptions/client/checkPermissionOnDownloadComplete. Each getPayload
 * call serializes the given DownloadEndData list as a DownloadEndRequestPayload.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.common.comms.internal.Request
import com.briridor.virtuososdk.backplane.data.DownloadEndData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DownloadEndPermissionRequest(private val completionList: List<DownloadEndData>) : Request() {
    companion object {
        /**
         * The adapter comes from a Moshi instance built with no custom factories. It is created
         * once, on the first getPayload call from any instance, and then reused.
         */
        private val downloadPayloadAdapter : Lazy<JsonAdapter<DownloadEndRequestPayload?>> =
        lazy { Moshi.Builder().build().adapter(DownloadEndRequestPayload::class.java) }

        private fun getDownloadPayloadAdapter(): JsonAdapter<DownloadEndRequestPayload?> {
            return downloadPayloadAdapter.value
        }
    }

    override fun getUrlEndpoint(): String {
        return "Subscriptions/client/checkPermissionOnDownloadComplete"
    }

    override fun getPayload(): String {
        return getDownloadPayloadAdapter().toJson(DownloadEndRequestPayload(completionList))
    }
}
