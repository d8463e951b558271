/*
 * Provides SetTrialStartedUseCase with the SubscribeRepository from the Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.usecase.purchases.SetTrialStartedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetTrialStartedUseCaseFactory : (Scope, ParametersHolder) -> SetTrialStartedUseCase {
    /**
     * Pairs with IsTrialStartedUseCaseFactory, which resolves the same repository type that this
     * use case is given.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetTrialStartedUseCase =
        SetTrialStartedUseCase(
            subscribeRepository = scope.get(SubscribeRepository::class, null, null)
        )
}
