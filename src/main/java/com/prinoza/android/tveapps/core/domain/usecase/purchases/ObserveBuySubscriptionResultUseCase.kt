/*
 * Exposes the billing wrapper's purchase results as a flow for callers to collect.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Each purchase that the store reports paid after a purchase flow.
 */
class ObserveBuySubscriptionResultUseCase(private val billingWrapper: BillingWrapper) :
    FlowUseCase<ObserveBuySubscriptionResultUseCase.Params, BillingWrapper.PurchaseModel> {

    override fun invoke(params: Params): Flow<BillingWrapper.PurchaseModel> =
        billingWrapper.observeBuySubscriptionResult()

    /**
     * Carries nothing; it only fills the FlowUseCase params slot, and invoke ignores it.
     */
    class Params
}
