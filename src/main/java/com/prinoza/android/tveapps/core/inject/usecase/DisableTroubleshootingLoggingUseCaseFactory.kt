/*
 * Builds DisableTroubleshootingLoggingUseCase for Koin from a TroubleshootingRepository resolved
 * in the requesting scope, the same repository type that the Get and Save troubleshooting session
 * factories resolve.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.DisableTroubleshootingLoggingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DisableTroubleshootingLoggingUseCaseFactory : (Scope, ParametersHolder) -> DisableTroubleshootingLoggingUseCase {
    /**
     * Every call constructs a new instance around the repository resolved at that moment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DisableTroubleshootingLoggingUseCase =
        DisableTroubleshootingLoggingUseCase(scope.get(TroubleshootingRepository::class))
}
