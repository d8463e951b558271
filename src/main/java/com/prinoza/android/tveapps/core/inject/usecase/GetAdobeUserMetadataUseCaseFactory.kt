/*
 * Builds a GetAdobeUserMetadataUseCase for Koin and takes its only dependency, the auth
 * repository, from the resolving scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetAdobeUserMetadataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAdobeUserMetadataUseCaseFactory :
    Function2<Scope, ParametersHolder, GetAdobeUserMetadataUseCase> {
    /**
     * Koin looks definitions up by class, so the star projection matches whichever definition is
     * bound to AuthRepository, whatever its type argument.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetAdobeUserMetadataUseCase(authRepository = scope.get<AuthRepository<*>>())
}
