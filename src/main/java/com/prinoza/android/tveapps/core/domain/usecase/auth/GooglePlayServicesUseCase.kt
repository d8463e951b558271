package com.prinoza.android.tveapps.core.domain.usecase.auth

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider

/**
 * Whether Google Play services (needed to cast) can be used. Fire TV has none; elsewhere a
 * missing or outdated version is reported to the user and counts as unusable.
 */
class GooglePlayServicesUseCase(
    private val androidContext: Context,
    private val platformProvider: PlatformProvider,
    private val googleApiAvailability: GoogleApiAvailability,
    private val errorHandler: IGoogleApiAvailabilityError,
) {

    fun run(params: Unit): Boolean {
        if (platformProvider.platform == Platform.FIRE_TV) return false
        val status = googleApiAvailability.isGooglePlayServicesAvailable(androidContext)
        if (status != ConnectionResult.SUCCESS) {
            errorHandler.onError(androidContext, status)
            return false
        }
        return true
    }
}
