/*
 * Koin factory that builds SetLastProviderUseCase around the LastProviderUsedRepository resolved
 * from the scope given to invoke.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.LastProviderUsedRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.SetLastProviderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SetLastProviderUseCaseFactory : Function2<Scope, ParametersHolder, SetLastProviderUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetLastProviderUseCase {
        // The repository is fetched each time invoke runs, so the use case receives whatever
        // instance that definition yields at that moment.
        return SetLastProviderUseCase(
            lastProviderUsedRepository = scope.get(LastProviderUsedRepository::class),
        )
    }
}
