/*
 * Builds IsCcpaConsentFlowUseCase for Koin, passing it a PolicyRepository resolved from the
 * requesting scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaConsentFlowUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsCcpaConsentFlowUseCaseFactory : (Scope, ParametersHolder) -> IsCcpaConsentFlowUseCase {
    /**
     * Construction depends only on the scope's PolicyRepository binding, and a missing binding
     * makes scope.get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IsCcpaConsentFlowUseCase =
        IsCcpaConsentFlowUseCase(scope.get(PolicyRepository::class))
}
