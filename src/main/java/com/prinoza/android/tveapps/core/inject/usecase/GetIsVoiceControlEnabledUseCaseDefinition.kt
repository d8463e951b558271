/*
 * Koin definition for GetIsVoiceControlEnabledUseCase, injecting the voice control repository from
 * the scope; the Observe and Set voice control definitions resolve that same repository type.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.GetIsVoiceControlEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIsVoiceControlEnabledUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetIsVoiceControlEnabledUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetIsVoiceControlEnabledUseCase {
        return GetIsVoiceControlEnabledUseCase(
            voiceControlRepository = scope.get(),
        )
    }
}
