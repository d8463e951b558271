/*
 * Koin factory that creates IsUserSignInWithProviderUseCase. Its single constructor argument is
 * resolved from the scope by inferred type, and the ParametersHolder passed in is never read.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsUserSignInWithProviderUseCaseFactory : Function2<Scope, ParametersHolder, IsUserSignInWithProviderUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): IsUserSignInWithProviderUseCase {
        return IsUserSignInWithProviderUseCase(
            factory.get()
        )
    }
}
