/*
 * Calls BillingWrapper.start and returns Unit; the params type is Unit because the call takes no
 * input.
 */
package com.prinoza.android.tveapps.core.domain.usecase.purchases

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class StartBillingConnectionUseCase(private val billingWrapper: BillingWrapper)
    : UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit) {
        billingWrapper.start()
    }
}
