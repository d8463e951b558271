/*
 * Builds GetTroubleshootingSessionUseCase for Koin around a TroubleshootingRepository taken from
 * the requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetTroubleshootingSessionUseCaseFactory : (Scope, ParametersHolder) -> GetTroubleshootingSessionUseCase {
    /**
     * The repository is looked up on every call, so the use case gets whatever that scope's
     * TroubleshootingRepository definition returns at that moment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetTroubleshootingSessionUseCase =
        GetTroubleshootingSessionUseCase(scope.get(TroubleshootingRepository::class))
}
