/*
 * Creates a FilterTopicsUseCase for Koin; it takes nothing from the scope or the parameters, so
 * each call simply constructs a new one.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.documentary.FilterTopicsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FilterTopicsUseCaseDefinition : Function2<Scope, ParametersHolder, FilterTopicsUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): FilterTopicsUseCase {
        return FilterTopicsUseCase()
    }
}
