/*
 * Supplies ObserveBuySubscriptionResultUseCase with the BillingWrapper from the Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.purchases.ObserveBuySubscriptionResultUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveBuySubscriptionResultUseCaseFactory :
    (Scope, ParametersHolder) -> ObserveBuySubscriptionResultUseCase {
    /**
     * The buy, start, end and purchases-updated factories use the same unqualified BillingWrapper
     * lookup. Whether they share one wrapper depends only on how it is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveBuySubscriptionResultUseCase =
        ObserveBuySubscriptionResultUseCase(
            billingWrapper = scope.get(BillingWrapper::class, null, null)
        )
}
