/*
 * Hands the caller's billing parameters to BillingWrapper.launchBilling and returns Unit, adding
 * no checks or transformation of its own.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class BuySubscriptionUseCase(private val billingWrapper: BillingWrapper)
    : UseCase<BuySubscriptionUseCase.Params, Unit>() {

    override suspend fun run(params: Params) {
        billingWrapper.launchBilling(params.billingParams)
    }

    /**
     * Holds only the wrapper's own parameter type, passed through unchanged.
     */
    data class Params(val billingParams: BillingWrapper.BillingParams)
}
