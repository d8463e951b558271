/*
 * Builds StartBillingConnectionUseCase over the BillingWrapper from the Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.purchases.StartBillingConnectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StartBillingConnectionUseCaseFactory :
    (Scope, ParametersHolder) -> StartBillingConnectionUseCase {
    /**
     * EndBillingConnectionUseCaseFactory resolves the same type. Start and end act on one wrapper
     * only if its Koin registration returns a shared instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartBillingConnectionUseCase =
        StartBillingConnectionUseCase(
            billingWrapper = scope.get(BillingWrapper::class, null, null)
        )
}
