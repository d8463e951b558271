/*
 * Koin definition for ObserveIsVoiceControlEnabledUseCase, built around the voice control
 * repository resolved from the scope; resolution fails if that repository has no registered
 * definition.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.ObserveIsVoiceControlEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveIsVoiceControlEnabledUseCaseDefinition :
    Function2<Scope, ParametersHolder, ObserveIsVoiceControlEnabledUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ObserveIsVoiceControlEnabledUseCase {
        return ObserveIsVoiceControlEnabledUseCase(
            voiceControlRepository = scope.get(),
        )
    }
}
