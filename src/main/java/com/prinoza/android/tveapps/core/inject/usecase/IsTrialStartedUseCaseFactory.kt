/*
 * Creates IsTrialStartedUseCase backed by the SubscribeRepository from the Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.purchases.IsTrialStartedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IsTrialStartedUseCaseFactory : (Scope, ParametersHolder) -> IsTrialStartedUseCase {
    /**
     * SetTrialStartedUseCaseFactory resolves the same repository type, so both use cases receive
     * whatever instance that registration yields.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsTrialStartedUseCase =
        IsTrialStartedUseCase(
            subscribeRepository = scope.get(SubscribeRepository::class, null, null)
        )
}
