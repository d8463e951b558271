/*
 * Builds SaveTroubleshootingSessionUseCase for Koin around a TroubleshootingRepository, the same
 * type that the Get session and disable-logging factories resolve.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SaveTroubleshootingSessionUseCaseFactory : (Scope, ParametersHolder) -> SaveTroubleshootingSessionUseCase {
    /**
     * Resolution is per call, so the repository instance depends on that type's definition in the
     * scope that invokes this factory.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SaveTroubleshootingSessionUseCase =
        SaveTroubleshootingSessionUseCase(scope.get(TroubleshootingRepository::class))
}
