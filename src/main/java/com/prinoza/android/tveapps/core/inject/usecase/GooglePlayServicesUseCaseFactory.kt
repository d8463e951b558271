/*
 * Creates GooglePlayServicesUseCase with the Android context, the platform provider, the Play
 * services availability checker and an availability error handler. All four are resolved from the
 * Koin scope on each call.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import android.content.Context
import com.prinoza.android.tveapps.core.domain.usecase.auth.GooglePlayServicesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IGoogleApiAvailabilityError
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GooglePlayServicesUseCaseFactory :
    (Scope, ParametersHolder) -> GooglePlayServicesUseCase {
    /**
     * Context and GoogleApiAvailability are requested by type, just like the app's own classes.
     * The Koin modules in use must declare both, plus an implementation bound to
     * IGoogleApiAvailabilityError.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GooglePlayServicesUseCase =
        GooglePlayServicesUseCase(
            androidContext = scope.get(Context::class, null, null),
            platformProvider = scope.get(PlatformProvider::class, null, null),
            googleApiAvailability = scope.get(GoogleApiAvailability::class, null, null),
            errorHandler = scope.get(IGoogleApiAvailabilityError::class, null, null)
        )
}
