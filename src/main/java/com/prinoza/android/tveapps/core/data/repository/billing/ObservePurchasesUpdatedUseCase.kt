package com.prinoza.android.tveapps.core.data.repository.billing

import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * True each time a purchase flow has ended, so that the purchase screen can stop waiting.
 */
class ObservePurchasesUpdatedUseCase(
    private val billingWrapper: BillingWrapper,
) : FlowUseCase<Unit, Boolean> {

    override fun invoke(params: Unit): Flow<Boolean> = billingWrapper.observePurchasesUpdated()
}
