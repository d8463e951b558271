/*
 * Gives Koin a definition for SynchronizeProgressUseCase, which takes no constructor arguments.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.SynchronizeProgressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SynchronizeProgressUseCaseFactory : Function2<Scope, ParametersHolder, SynchronizeProgressUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SynchronizeProgressUseCase {
        // The scope is not consulted here, and each call simply constructs a fresh instance.
        return SynchronizeProgressUseCase()
    }
}
