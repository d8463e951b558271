package com.prinoza.android.tveapps.feature.notification

import android.app.Application
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig

/**
 * The app's entry to the Iterable messaging SDK: started with the config's project key, push
 * turned off on sign-out.
 */
object IterableAPI {
    fun init(application: Application, apiKey: String) {
        IterableApi.initialize(application, apiKey, IterableConfig.Builder().setAutoPushRegistration(true).build())
    }

    fun disablePush() {
        IterableApi.getInstance().disablePush()
    }
}
