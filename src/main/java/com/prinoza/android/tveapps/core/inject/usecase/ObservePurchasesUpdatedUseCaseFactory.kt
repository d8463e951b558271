/*
 * Builds ObservePurchasesUpdatedUseCase around the scope's BillingWrapper; this use case is
 * imported from the billing repository package rather than the domain use case package.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.billing.ObservePurchasesUpdatedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObservePurchasesUpdatedUseCaseFactory : (Scope, ParametersHolder) -> ObservePurchasesUpdatedUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObservePurchasesUpdatedUseCase {
        // No parameters are read; the wrapper comes only from the unqualified Koin lookup.
        return ObservePurchasesUpdatedUseCase(
            billingWrapper = scope.get(BillingWrapper::class, null, null)
        )
    }
}
