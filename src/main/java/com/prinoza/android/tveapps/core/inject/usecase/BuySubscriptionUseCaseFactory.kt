/*
 * Builds a BuySubscriptionUseCase for Koin by taking its BillingWrapper from the given scope. The
 * object is itself the definition function, so it can be registered directly.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.purchases.BuySubscriptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BuySubscriptionUseCaseFactory :
    (Scope, ParametersHolder) -> BuySubscriptionUseCase {
    /**
     * The ParametersHolder is ignored, and the null qualifier and parameters mean the unqualified
     * BillingWrapper registration is used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuySubscriptionUseCase =
        BuySubscriptionUseCase(
            billingWrapper = scope.get(BillingWrapper::class, null, null)
        )
}
