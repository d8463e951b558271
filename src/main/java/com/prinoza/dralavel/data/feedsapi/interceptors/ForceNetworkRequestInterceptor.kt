/*
 * Rewrites every outgoing request with no-cache and no-store, so the server is always asked and
 * responses are not written to the HTTP cache.
 */
package com.prinoza.dralavel.data.feedsapi.interceptors

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Intercept all API request type and set it to no-cache
 */
class ForceNetworkRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests are immutable, so newBuilder makes a copy that keeps the other headers and the
        // body.
        val newRequest = request.newBuilder()
                .cacheControl(CacheControl.Builder().noCache().noStore().build())
                .build()
        return chain.proceed(newRequest)
    }

}
