package com.prinoza.android.tveapps.feature.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.prinoza.android.tveapps.core.domain.usecase.auth.GooglePlayServicesUseCase
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.isPortable
import timber.log.Timber

/**
 * Gets the Cast framework's shared context once, on first use, on phones and tablets with usable
 * Play services; the framework reads its options from the manifest's options provider.
 */
class CastContextWrapper(
    private val context: Context,
    private val googlePlayServicesUseCase: GooglePlayServicesUseCase,
    private val platformProvider: PlatformProvider,
) : ICastContextWrapper {

    override val castContext: CastContext? by lazy {
        if (!platformProvider.isPortable()) {
            null
        } else {
            runCatching { if (googlePlayServicesUseCase.run(Unit)) CastContext.getSharedInstance(context) else null }
                .onFailure { Timber.e(it) }
                .getOrNull()
        }
    }
}
