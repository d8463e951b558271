/*
 * Creates GetUpNextVideoUseCase for Koin, resolving both constructor arguments from the scope by
 * inferred type. The ParametersHolder argument is never read, so per-call values are not passed
 * through.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextVideoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUpNextVideoUseCaseFactory : Function2<Scope, ParametersHolder, GetUpNextVideoUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): GetUpNextVideoUseCase {
        return GetUpNextVideoUseCase(
            factory.get(),
            factory.get()
        )
    }
}
