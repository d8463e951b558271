/*
 * Builds GetPromoUseCase for Koin; it has no constructor dependencies, so nothing is resolved from
 * the scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPromoUseCaseFactory: (Scope, ParametersHolder) -> GetPromoUseCase {
    /**
     * Each call returns a new, independent instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetPromoUseCase =
        GetPromoUseCase()
}
