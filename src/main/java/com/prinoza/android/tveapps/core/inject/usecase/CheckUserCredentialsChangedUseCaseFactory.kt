/*
 * Creates a CheckUserCredentialsChangedUseCase from the Koin scope it is given, pulling in the SSO
 * repository and the build provider; each invoke builds a new use case instance.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserCredentialsChangedUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckUserCredentialsChangedUseCaseFactory :
    (Scope, ParametersHolder) -> CheckUserCredentialsChangedUseCase {
    /**
     * Both lookups pass no qualifier and no parameters. Each dependency therefore needs an
     * unqualified registration that this scope can reach.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CheckUserCredentialsChangedUseCase =
        CheckUserCredentialsChangedUseCase(
            ssoRepository = scope.get(SSORepository::class, null, null),
            buildProvider = scope.get(BuildProvider::class, null, null)
        )
}
