/*
 * Produces IsCcpaApplicableUseCase from the privacy policy repository and the config use case
 * found in the given Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaApplicableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IsCcpaApplicableUseCaseFactory : (Scope, ParametersHolder) -> IsCcpaApplicableUseCase {
    /**
     * The ParametersHolder is ignored, so every instance is wired the same way no matter which
     * parameters Koin is called with.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsCcpaApplicableUseCase {
        return IsCcpaApplicableUseCase(
            policyRepository = scope.get(PolicyRepository::class, null, null),
            getConfigUseCase = scope.get(GetConfigUseCase::class, null, null)
        )
    }
}
