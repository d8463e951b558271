/*
 * Builds an ObserveVoiceCommandsUseCase for Koin and supplies it with the VoiceCommandRepository
 * resolved from the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.voicecommand.VoiceCommandRepository
import com.prinoza.android.tveapps.core.domain.usecase.voicecommand.ObserveVoiceCommandsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveVoiceCommandsUseCaseFactory :
    Function2<Scope, ParametersHolder, ObserveVoiceCommandsUseCase> {
    /**
     * Construction fails with a Koin exception if no VoiceCommandRepository is declared in the
     * scope.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = ObserveVoiceCommandsUseCase(voiceCommandRepository = scope.get<VoiceCommandRepository>())
}
