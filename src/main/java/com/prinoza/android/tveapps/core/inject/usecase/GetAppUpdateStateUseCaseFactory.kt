/*
 * Builds GetAppUpdateStateUseCase from another use case and the build provider, both taken from
 * the Koin scope. GetConfigUseCase must therefore be declared in the loaded modules when this is
 * resolved.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.appstate.GetAppUpdateStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetAppUpdateStateUseCaseFactory :
    (Scope, ParametersHolder) -> GetAppUpdateStateUseCase {
    /**
     * Dependencies are looked up again each time Koin asks this factory for an instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetAppUpdateStateUseCase =
        GetAppUpdateStateUseCase(
            getConfigUseCase = scope.get(GetConfigUseCase::class, null, null),
            buildProvider = scope.get(BuildProvider::class, null, null)
        )
}
