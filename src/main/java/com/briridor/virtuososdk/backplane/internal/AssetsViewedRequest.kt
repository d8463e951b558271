/*
 * Builds the request sent to Subscriptions/client/logAssetsViewed, whose payload is the given
 * asset list wrapped in an AssetsRequestPayload and serialized to JSON.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.common.comms.internal.Request
import com.briridor.virtuososdk.backplane.data.AssetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AssetsViewedRequest (private val compList: List<AssetData>) : Request() {
    companion object {
        /**
         * The adapter is built on first use and shared by every instance of this class; Kotlin's
         * default lazy initialization is synchronized.
         */
        private val assetsPayloadAdapter : Lazy<JsonAdapter<AssetsRequestPayload?>> =
                lazy { Moshi.Builder().build().adapter(AssetsRequestPayload::class.java) }

        private fun getAssetsPayloadAdapter(): JsonAdapter<AssetsRequestPayload?> {
            return assetsPayloadAdapter.value
        }
    }

    override fun getUrlEndpoint(): String {
        return "Subscriptions/client/logAssetsViewed"
    }

    override fun getPayload(): String {
        return getAssetsPayloadAdapter().toJson(AssetsRequestPayload(compList))
    }
}
