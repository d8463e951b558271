/*
 * Configures an ApiFactory for SubscriptionServiceApi from a base URL, a brand name and an
 * OkHttpClient.Builder, and gives it a Gson with default settings.
 */
package com.prinoza.dralavel.data.subscriptionapi

import com.prinoza.dralavel.data.ApiFactory

import com.google.gson.Gson as f

import okhttp3.OkHttpClient

internal class SubscriptionApiFactory: ApiFactory<SubscriptionServiceApi> {
    constructor(type: Class<SubscriptionServiceApi>, builder: OkHttpClient.Builder) : super(type, builder)
    /**
     * Both values are stored on the inherited fields first and then passed to checkValue, each
     * with its own message.
     */
    constructor(baseUrl: String, brandName: String, builder: OkHttpClient.Builder) : this(SubscriptionServiceApi::class.java, builder) {
        this.baseUrl = baseUrl
        this.brandName = brandName

        checkValue(baseUrl, "base url cannot be null or empty")
        checkValue(brandName, "brandName cannot be null or empty")
    }

    override fun createGson(): f {
        return f()
    }
}
