/*
 * Builds the request for Subscriptions/client/downloadsRemoved, sending a plain list of asset
 * strings and a list of detailed AssetData records together in one DownloadRemovedRequestPayload.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.common.comms.internal.Request
import com.briridor.virtuososdk.backplane.data.AssetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DownloadRemovedRequest(private val assetsList: List<String>, private val detailedAssetsList: List<AssetData>) : Request() {
    companion object {
        /**
         * Created lazily once for the class and shared, so building many requests does not build a
         * new Moshi instance and adapter each time.
         */
        private val downloadPayloadAdapter : Lazy<JsonAdapter<DownloadRemovedRequestPayload?>> =
                lazy { Moshi.Builder().build().adapter(DownloadRemovedRequestPayload::class.java) }

        private fun getDownloadPayloadAdapter(): JsonAdapter<DownloadRemovedRequestPayload?> {
            return downloadPayloadAdapter.value
        }
    }

    override fun getUrlEndpoint(): String {
        return "Subscriptions/client/downloadsRemoved"
    }

    override fun getPayload(): String {
        // assetsList fills the payload's first constructor parameter and detailedAssetsList the
        // second; they end up under the assets and assets_detailed keys.
        return getDownloadPayloadAdapter().toJson(DownloadRemovedRequestPayload(assetsList, detailedAssetsList))
    }
}
