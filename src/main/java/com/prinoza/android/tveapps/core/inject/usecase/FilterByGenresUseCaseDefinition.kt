/*
 * Supplies Koin with a FilterByGenresUseCase whose only dependency, the resource provider, is
 * resolved from the given scope by type.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FilterByGenresUseCaseDefinition :
    Function2<Scope, ParametersHolder, FilterByGenresUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): FilterByGenresUseCase {
        // Resolution throws if the scope has no matching definition, and the passed parameters are
        // not read.
        return FilterByGenresUseCase(
            resProvider = scope.get(),
        )
    }
}
