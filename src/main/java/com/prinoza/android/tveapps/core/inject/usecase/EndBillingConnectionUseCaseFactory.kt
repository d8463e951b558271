/*
 * Gives Koin an EndBillingConnectionUseCase wired to the BillingWrapper resolved from the calling
 * scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.purchases.EndBillingConnectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EndBillingConnectionUseCaseFactory :
    (Scope, ParametersHolder) -> EndBillingConnectionUseCase {
    /**
     * The ParametersHolder is unused, so values a caller passes with parametersOf do not change
     * the instance that gets built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EndBillingConnectionUseCase =
        EndBillingConnectionUseCase(
            billingWrapper = scope.get(BillingWrapper::class, null, null)
        )
}
