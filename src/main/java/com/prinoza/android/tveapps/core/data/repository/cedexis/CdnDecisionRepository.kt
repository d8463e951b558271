package com.prinoza.android.tveapps.core.data.repository.cedexis

import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the CDN-decision service which CDN to play from.
 */
class CdnDecisionRepository(
    private val moshi: Moshi,
) {

    private val httpClient = OkHttpClient()

    /** The decision at [host] (config `vendor.cdnDecision.url`); fails when it cannot be had. */
    suspend fun getCdns(host: String): CdnResponse = withContext(Dispatchers.IO) {
        httpClient.newCall(Request.Builder().url(host).build()).execute().use { response ->
            check(response.isSuccessful) { "CDN decision failed: ${response.code}" }
            moshi.adapter(CdnResponse::class.java).fromJson(response.body!!.string())!!
        }
    }

    /**
     * The decision of the keyed (V2) service. This app's config names no V2 service, so there is
     * none: null sends the caller to the configured endpoint.
     */
    suspend fun getCdnsV2(apiKey: String): CdnResponse? = null
}
