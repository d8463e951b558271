package com.prinoza.android.tveapps.feature.chromecast

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The Cast framework's options (named in the manifest): the receiver of the loaded config, or the
 * default media receiver while no config is loaded.
 */
class CastOptionsProvider : OptionsProvider, KoinComponent {

    override fun getCastOptions(context: Context): CastOptions {
        val receiverId = get<ConfigRepository>().configFlow.value?.vendor?.googleCast?.castId
            ?: CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
        return CastOptions.Builder().setReceiverApplicationId(receiverId).build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
