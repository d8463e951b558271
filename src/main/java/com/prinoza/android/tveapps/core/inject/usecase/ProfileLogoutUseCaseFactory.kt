/*
 * Koin factory for ProfileLogoutUseCase, whose single dependency, SSORepository, is looked up in
 * the calling scope when invoke runs.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.ProfileLogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileLogoutUseCaseFactory : Function2<Scope, ParametersHolder, ProfileLogoutUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileLogoutUseCase {
        // If the scope has no SSORepository definition, Koin throws here before the use case
        // exists.
        return ProfileLogoutUseCase(
            ssoRepository = scope.get(SSORepository::class),
        )
    }
}
