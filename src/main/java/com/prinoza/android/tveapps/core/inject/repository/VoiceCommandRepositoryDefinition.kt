/*
 * Supplies a VoiceCommandRepository that needs no dependencies; the module registers it as a
 * single, so one instance serves every caller.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.voicecommand.VoiceCommandRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoiceCommandRepositoryDefinition :
    (Scope, ParametersHolder) -> VoiceCommandRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): VoiceCommandRepository = VoiceCommandRepository()
}
