/*
 * Koin factory that creates IsUserSignInIntoProfileUseCase. Its single constructor argument is
 * resolved from the scope by inferred type, and the ParametersHolder passed in is never read.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsUserSignInIntoProfileUseCaseFactory : Function2<Scope, ParametersHolder, IsUserSignInIntoProfileUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): IsUserSignInIntoProfileUseCase {
        return IsUserSignInIntoProfileUseCase(
            factory.get()
        )
    }
}
