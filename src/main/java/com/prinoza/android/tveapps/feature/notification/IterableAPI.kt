package com.prinoza.android.tveapps.feature.notification

import android.app.Application
import android.content.Context
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig

/**
 * The app's entry to the Iterable messaging SDK: started with the config's project key, push
 * turned off on sign-out. The app's start and the analytics set-up both ask for it with the
 * config's key; the SDK is set up once for an application and key.
 */
object IterableAPI {
    private var application = java.lang.ref.WeakReference<Context>(null)
    private var apiKey: String? = null

    fun init(application: Application, apiKey: String) {
        init(application, apiKey, IterableConfig.Builder().setAutoPushRegistration(true).build())
    }

    @Synchronized
    fun init(context: Context, apiKey: String, config: IterableConfig) {
        val application = context.applicationContext
        if (application === this.application.get() && apiKey == this.apiKey) return
        this.application = java.lang.ref.WeakReference(application)
        this.apiKey = apiKey
        IterableApi.initialize(context, apiKey, config)
    }

    fun disablePush() {
        IterableApi.getInstance().disablePush()
    }
}
