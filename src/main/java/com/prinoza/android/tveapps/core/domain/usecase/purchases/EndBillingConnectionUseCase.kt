package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper

/**
 * Ends the billing connection; called when the purchase screen goes away, so it does not suspend.
 */
class EndBillingConnectionUseCase(private val billingWrapper: BillingWrapper) {

    operator fun invoke(params: Unit) {
        billingWrapper.end()
    }
}
