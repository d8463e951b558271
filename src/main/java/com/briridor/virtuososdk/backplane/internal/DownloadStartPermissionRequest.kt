/*
 * Builds the request that asks whether a download may start: getPayload turns the asset, uuid and
 * download limit into JSON through one Moshi adapter shared by all instances, and getUrlEndpoint
 * gives the path it goes to.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.common.comms.internal.Request
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Request whether download start is allowed
 */
class DownloadStartPermissionRequest(
    private val asset: String,
    private val uuid: String,
    private val assetDownloadLimit: Int
) : Request() {

    override fun getPayload(): String {
        // The download limit goes into the payload's mad field.
        return getDownloadPayloadAdapter().toJson(
            DownloadStartRequestPayload(
                asset = asset,
                uuid = uuid,
                mad = assetDownloadLimit
            )
        )
    }

    override fun getUrlEndpoint(): String {
        return "Subscriptions/client/checkPermissionPreDownloadStart"
    }

    companion object {
        /**
         * The adapter is built on first use, then reused for every payload.
         */
        private val downloadPayloadAdapter: Lazy<JsonAdapter<DownloadStartRequestPayload>> = lazy {
            Moshi.Builder().build().adapter(DownloadStartRequestPayload::class.java)
        }

        private fun getDownloadPayloadAdapter() = downloadPayloadAdapter.value
    }
}
