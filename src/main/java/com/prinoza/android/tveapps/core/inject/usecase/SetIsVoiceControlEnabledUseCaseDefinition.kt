/*
 * Builds SetIsVoiceControlEnabledUseCase for Koin, taking the voice control repository from the
 * scope; the parameters holder is required by the Function2 signature but is never read.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.settings.voicecontrol.SetIsVoiceControlEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetIsVoiceControlEnabledUseCaseDefinition :
    Function2<Scope, ParametersHolder, SetIsVoiceControlEnabledUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SetIsVoiceControlEnabledUseCase {
        return SetIsVoiceControlEnabledUseCase(
            voiceControlRepository = scope.get(),
        )
    }
}
