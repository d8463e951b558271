/*
 * Configures ApiFactory to build HashServiceApi clients that parse with a default Gson. The
 * secondary constructor fixes the service type, stores the base URL and checks it.
 */
package com.prinoza.dralavel.data.hash

import com.prinoza.dralavel.data.ApiFactory

import com.google.gson.Gson

import okhttp3.OkHttpClient

class HashApiFactory(type: Class<HashServiceApi>?, builder: OkHttpClient.Builder?) : ApiFactory<HashServiceApi>(type, builder) {

    constructor(baseUrl: String, builder: OkHttpClient.Builder) : this(HashServiceApi::class.java, builder) {
        this.baseUrl = baseUrl
        checkValue(baseUrl, "base url cannot be null or empty")
    }

    override fun createGson(): Gson? {
        return Gson()
    }

}
