/*
 * Builds a VoiceControlRepository from one scope-resolved dependency; as a factory binding it is
 * recreated on every request rather than shared.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoiceControlRepositoryDefinition :
    (Scope, ParametersHolder) -> VoiceControlRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): VoiceControlRepository = VoiceControlRepository(
        scope.get()
    )
}
